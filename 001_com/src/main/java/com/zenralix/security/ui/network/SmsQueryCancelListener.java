/*
 * Steps back one dialog when the brand list is cancelled. It fetches the carriers for the stored
 * city number again and reshows the carrier dialog with the same listeners CallNumberClickListener
 * sets up. Cancelling that dialog in turn returns to the operator picker, and any exception ends
 * the chain.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class SmsQueryCancelListener implements DialogInterface.OnCancelListener {
	final TrafficSettingsDialogs owner;
	private final boolean flag;
	private final String number;
	private final boolean flagTwo;
	private final int index;

	SmsQueryCancelListener(TrafficSettingsDialogs owner, boolean flag, String number, boolean flag2,
			int index) {
		this.owner = owner;

		this.flag = flag;
		this.number = number;

		this.flagTwo = flag2;
		this.index = index;
	}

	public final void onCancel(DialogInterface dialog) {
		try {
			Activity activity = owner.activity;

			String[] carriers = OperatorLookup.getCarriers(number);

			(new DialogBuilder(owner.activity)).setMessage(owner.activity.getString(R.string.message_sender))
					.setItems(carriers,
							new SmsNumberClickListener(owner, flag, number, carriers, flagTwo, index))
					.setOnCancelListener(new CallNumberCancelListener(owner, flagTwo, flag, index))
					.create().show();
		} catch (Exception exception) {
			return;
		}
	}
}
