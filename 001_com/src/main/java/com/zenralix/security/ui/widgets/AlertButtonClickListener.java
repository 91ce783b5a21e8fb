/*
 * Forwards a click on one of the alert's three buttons as a copy of that button's stored Message.
 * It then posts a what-1 message carrying the dialog to the controller's button handler, the value
 * ButtonHandler treats as a dismiss request.
 */
package com.zenralix.security.ui.widgets;

import android.os.Message;
import android.view.View;

final class AlertButtonClickListener implements android.view.View.OnClickListener {
	final AlertController controller;

	AlertButtonClickListener(AlertController alertcontroller) {
		controller = alertcontroller;
	}

	@Override
	public final void onClick(View view) {
		Message message = null;
		// Message.obtain copies the stored template, so the template survives its copy being sent
		// and recycled and can fire again on later clicks.
		if (view == controller.positiveButton && controller.positiveButtonMessage != null)
			message = Message.obtain(controller.positiveButtonMessage);
		else if (view == controller.negativeButton
				&& controller.negativeButtonMessage != null)
			message = Message.obtain(controller.negativeButtonMessage);
		else if (view == controller.neutralButton
				&& controller.neutralButtonMessage != null)
			message = Message.obtain(controller.neutralButtonMessage);
		if (message != null)
			message.sendToTarget();
		controller.buttonHandler.obtainMessage(
				ALERT_BUTTON_CLICK_MESSAGE_WHAT, controller.dialogInterface).sendToTarget();
	}

	private static final int ALERT_BUTTON_CLICK_MESSAGE_WHAT = 1;
}
