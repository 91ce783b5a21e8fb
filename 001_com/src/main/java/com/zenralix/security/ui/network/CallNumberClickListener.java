/*
 * Handles a city choice. It looks up the city's number in the owner's operator map, gets that
 * number's carriers from OperatorLookup and shows them as the next dialog. A carrier pick goes to
 * SmsNumberClickListener, and cancelling returns to the operator picker.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.HashMap;
import java.util.List;

final class CallNumberClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final boolean flag;
	private final String operator;
	private final List names;
	private final boolean flagTwo;
	private final int index;

	CallNumberClickListener(TrafficSettingsDialogs owner, boolean flag, String operator, List names,
			boolean flag2, int index) {
		this.owner = owner;

		this.flag = flag;
		this.operator = operator;
		this.names = names;

		this.flagTwo = flag2;
		this.index = index;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			// Any exception, such as a missing operator or city entry, is caught below, and the
			// chain stops with no new dialog shown.
			HashMap cityMap = (HashMap) owner.operators.get(operator);

			String cityNumber = (String) cityMap.get(names.get(which));

			try {
				Activity activity = owner.activity;

				// The cancel listener gets flagTwo before flag, which puts the flags back in
				// showOperatorPicker's parameter order.
				String[] carriers = OperatorLookup.getCarriers(cityNumber);

				(new DialogBuilder(owner.activity)).setMessage(owner.activity.getString(R.string.message_sender))
						.setItems(carriers,
								new SmsNumberClickListener(owner, flag, cityNumber, carriers, flagTwo, index))
						.setOnCancelListener(new CallNumberCancelListener(owner, flagTwo, flag, index))
						.create().show();
			} catch (Exception exception) {
				return;

			}
		} catch (Exception exception) {
			return;
		}
	}
}
