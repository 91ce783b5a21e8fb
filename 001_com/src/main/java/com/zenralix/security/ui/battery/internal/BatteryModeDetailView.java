/*
 * Shows one battery mode read-only. The constructor inflates the layout and caches its eight
 * toggles and a text view. setBatteryMode then copies the mode's switch flags into the toggles and
 * builds a multi-line summary of brightness, lock time and, when enabled, per-stream volumes. A
 * repeated call with an equivalent mode returns early, so the widgets change only when the data
 * does.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.widgets.ToggleButtonEx;

import java.util.Set;

public class BatteryModeDetailView extends FrameLayout
{
	private ToggleButtonEx		airCheckBox;
	private ToggleButtonEx		wifiCheckBox;
	private ToggleButtonEx		apnCheckBox;
	private ToggleButtonEx		btCheckBox;
	private ToggleButtonEx		syncCheckBox;
	private ToggleButtonEx		hapticCheckBox;
	private ToggleButtonEx		rotateCheckBox;
	private ToggleButtonEx		gpsCheckBox;
	/**
	 * Last mode shown; null until the first setBatteryMode call, which therefore always renders.
	 */
	private BatteryMode			item;
	private TextView			values;
	public BatteryModeDetailView(Context context)
	{
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_battery_mode_detail, this);
		airCheckBox = (ToggleButtonEx) findViewById(R.id.air);
		wifiCheckBox = (ToggleButtonEx) findViewById(R.id.wifi);
		apnCheckBox = (ToggleButtonEx) findViewById(R.id.apn);
		btCheckBox = (ToggleButtonEx) findViewById(R.id.bt);
		syncCheckBox = (ToggleButtonEx) findViewById(R.id.sync);
		hapticCheckBox = (ToggleButtonEx) findViewById(R.id.haptic);
		rotateCheckBox = (ToggleButtonEx) findViewById(R.id.rotate);
		gpsCheckBox = (ToggleButtonEx) findViewById(R.id.gps);
		values = (TextView) findViewById(R.id.values);
	}

	/**
	 * info must not be null, since its getters are called directly once the equivalence check
	 * passes.
	 */
	public void setBatteryMode(BatteryMode info)
	{
		if (item != null && item.isSameAs(info))
			return;

		item = info;
		airCheckBox.setChecked(item.isSwitchOne());
		wifiCheckBox.setChecked(item.isSwitchTwo());
		// Toggles are matched to flags by getter name, not in field order: apn reads isSwitchFour,
		// bt reads isSwitchSixteen and gps reads isSwitchEight.
		apnCheckBox.setChecked(item.isSwitchFour());
		btCheckBox.setChecked(item.isSwitchSixteen());
		syncCheckBox.setChecked(item.isSwitch32());
		hapticCheckBox.setChecked(item.isSwitch64());
		rotateCheckBox.setChecked(item.isSwitch256());
		gpsCheckBox.setChecked(item.isSwitchEight());

		// The first two appends guarantee the buffer is non-empty and ends with a newline, so
		// trimming its last character below never fails.
		StringBuilder sb = new StringBuilder();
		sb.append(BatteryMessages.formatPercentText(item.getCfgBright())).append('\n');
		sb.append(BatteryMessages.formatDuration((long) item.getLockTime())).append('\n');

		// Volume lines are added only when this flag is set, and a stream whose stored volume is
		// negative is left out.
		if (item.isSwitch524288())
		{
			for (Integer stream : (Set<Integer>) item.getVolumes().keySet())
			{
				if (item.getVolume(stream) >= 0)
					sb.append(BatteryMessages.formatCapacityPercent(stream, item.getVolume(stream))).append('\n');
			}
		}
		// drop the trailing line break
		values.setText(sb.substring(0, sb.length() - 1));
	}
}
