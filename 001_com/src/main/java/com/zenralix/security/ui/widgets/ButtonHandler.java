/*
 * Handler that runs button click listeners and dismiss requests posted as messages, holding the
 * dialog only weakly so pending messages do not keep it alive.
 */
package com.zenralix.security.ui.widgets;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ButtonHandler extends Handler {
	private WeakReference dialogRef;

	public ButtonHandler(DialogInterface dialogInterface) {
		dialogRef = new WeakReference(dialogInterface);
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		// -3, -2 and -1 are DialogInterface's BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE;
		// obj is the listener and what is passed as which. If the dialog was collected, the
		// listener receives null.
		case -3:
		case -2:
		case -1:
			if (dialogRef != null && message.obj != null)
				((DialogInterface.OnClickListener) message.obj)
						.onClick((DialogInterface) dialogRef.get(), message.what);
			break;

		case DIALOG_DISMISS_MESSAGE_WHAT:
			((DialogInterface) message.obj).dismiss();
			break;
		}
	}

	private static final int DIALOG_DISMISS_MESSAGE_WHAT = 1;
}
