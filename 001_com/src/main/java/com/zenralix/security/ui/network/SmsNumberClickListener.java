/*
 * Handles a carrier choice by asking OperatorLookup for the brands offered for the city number and
 * that carrier, then showing them as the last dialog of the operator chain. A brand pick goes to
 * SmsSendClickListener, and cancelling goes to SmsQueryCancelListener, which rebuilds this carrier
 * step.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class SmsNumberClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final boolean flag;
	private final String number;
	private final String[] numbers;
	private final boolean flagTwo;
	private final int index;

	SmsNumberClickListener(TrafficSettingsDialogs owner, boolean flag, String number, String[] numbers,
			boolean flag2, int index) {
		this.owner = owner;

		this.flag = flag;

		this.number = number;
		this.numbers = numbers;

		this.flagTwo = flag2;
		this.index = index;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reads from the same array that filled the dialog, so 'which' indexes it directly.
		String carrier = numbers[which];
		try {
			Activity activity = owner.activity;

			// The flags go to SmsSendClickListener as flagTwo then flag, matching its refresh and
			// flag parameters.
			String[] brands = OperatorLookup.getBrands(number, carrier);

			(new DialogBuilder(owner.activity)).setMessage(owner.activity.getString(R.string.message_content))
					.setItems(brands,
							new SmsSendClickListener(owner, number, carrier, brands, index, flagTwo, flag))
					.setOnCancelListener(new SmsQueryCancelListener(owner, flag, number, flagTwo, index))
					.create().show();
		} catch (Exception exception) {
			return;
		}
	}
}
