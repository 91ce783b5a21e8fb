/*
 * Copies its button's checked state into the shared builder's scale field, 1 when checked and 0
 * when not; nothing is redrawn here.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

import com.zenralix.security.service.battery.data.BatteryInfoBuilder;

final class PhoneStatusCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TriggerConditionPhoneStatusView phoneStatusView;

	PhoneStatusCheckListener(TriggerConditionPhoneStatusView view) {
		phoneStatusView = view;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		BatteryInfoBuilder builder = phoneStatusView.builder;
		int i;
		if (flag) {
			i = 1;
		} else {
			i = 0;
		}
		builder.setScale(i);
	}

}
