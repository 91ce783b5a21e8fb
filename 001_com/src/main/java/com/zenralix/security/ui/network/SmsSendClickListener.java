/*
 * Finishes the operator chain by saving the city number, the chosen carrier (held in content) and
 * the picked brand under the given index through OperatorLookup. Depending on the two flags, it
 * then opens the auto update period dialog and sends a traffic query.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.service.network.internal.TrafficQuerySender;

final class SmsSendClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final String number;
	private final String content;
	private final String[] numbers;
	private final int index;
	private final boolean refresh;
	private final boolean flag;

	SmsSendClickListener(TrafficSettingsDialogs owner, String number, String content, String[] numbers, int index,
			boolean refresh, boolean flag) {
		this.owner = owner;

		this.number = number;
		this.content = content;
		this.numbers = numbers;
		this.index = index;

		this.refresh = refresh;
		this.flag = flag;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			Activity activity = owner.activity;

			String brand = numbers[which];

			OperatorLookup.saveOperator(number, content, brand, index);

			// refresh carries showOperatorPicker's showPeriodDialog argument and flag carries its
			// sendQuery argument. Both actions may run, with the period dialog first.
			if (refresh) {
				owner.showAutoUpdatePeriodDialog();
			}

			if (flag) {
				Activity activity1 = owner.activity;
				int index = this.index;

				TrafficQuerySender.sendTrafficQuery(activity1);
			}
		} catch (Exception exception) {
			return;
		}
	}
}
