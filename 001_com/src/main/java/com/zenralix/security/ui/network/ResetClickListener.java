/*
 * A button handler that asks TrafficQuerySender to send a traffic query for the owner's activity,
 * then closes the dialog it was built with.
 */
package com.zenralix.security.ui.network;

import android.view.View;

import com.zenralix.security.service.network.internal.TrafficQuerySender;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class ResetClickListener implements View.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final BaseAlertDialog dialog;

	ResetClickListener(TrafficSettingsDialogs owner, BaseAlertDialog dialog) {
		this.owner = owner;

		this.dialog = dialog;
	}

	public final void onClick(View view) {
		TrafficQuerySender.sendTrafficQuery(owner.activity);
		dialog.dismiss();
	}
}
