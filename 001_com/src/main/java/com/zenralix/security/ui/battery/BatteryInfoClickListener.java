/*
 * On click, shows a dialog of battery details taken from the last ACTION_BATTERY_CHANGED broadcast
 * together with the capacity in the main activity's batteryInfo. It reports the click first, then
 * stops if batteryInfo is still null. Health, remaining charge, voltage, temperature and
 * technology fill the fields of an inflated dialog layout.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.service.messages.ReportUtils;

final class BatteryInfoClickListener implements OnClickListener {
	final BatteryMainActivity activity;

	BatteryInfoClickListener(BatteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReportUtils.sendUserClick(28);
		if (activity.batteryInfo == null)
			return;
		View view = activity.getLayoutInflater().inflate(
				R.layout.battery_info_dialog, null);
		// With a null receiver this call only returns the current sticky battery broadcast and
		// registers nothing, so nothing needs unregistering.
		Intent intent = activity.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		// Remaining charge is level times capacity over 100 in integer math: 57 times 3000 gives
		// 171000, which divided by 100 is 1710 mAh.
		int power = BatteryUtils.getBatteryLevel(intent)
				* activity.batteryInfo.getCapacity() / 100;
		// A reading of 3850 becomes 3.85 below; a value outside the 3000 to 5000 window is printed
		// unchanged by the two-decimal format.
		float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		// values reported in millivolts are converted to volts
		if (voltage > 3000 && voltage < 5000)
			voltage /= 1000.0f;
		// The temperature extra is in tenths of a degree, so 312 is shown as 31.2.
		float temperature = intent
				.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
		((TextView) view.findViewById(R.id.info1))
				.setText(health == BatteryManager.BATTERY_HEALTH_GOOD ? R.string.battery_health_good
						: R.string.battery_health_bad);
		((TextView) view.findViewById(R.id.info2)).setText(activity.batteryInfo
				.getCapacity() + "mAh");
		((TextView) view.findViewById(R.id.info3)).setText(power + "mAh");
		((TextView) view.findViewById(R.id.info5)).setText(String.format(
				"%.2fV", voltage));
		((TextView) view.findViewById(R.id.info4)).setText(temperature + "\u00b0C");
		((TextView) view.findViewById(R.id.info6))
				.setText(intent
						.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		new com.zenralix.security.ui.widgets.DialogBuilder(activity)
				.setMessage(activity.getString(R.string.battery_info_title))
				.setCustomView(view).create().show();
	}

}
