/*
 * Shows one night schedule read-only. The constructor caches five text views, and
 * setBatteryNightMode fills them with the repeat categories, the start-to-end time range, the
 * delay and the names of the enter and exit modes. An equal schedule passed again is ignored.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;

public class BatteryNightDetailView extends FrameLayout
{
	private TextView enter;
	private TextView exit;
	/**
	 * Schedule last shown; compared with equals, so a new object with equal content does not
	 * redraw.
	 */
	private BatterySchedule night;
	private TextView repeat;
	private TextView time;
	private TextView delay;

	public BatteryNightDetailView(Context context)
	{
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_battery_night_detail, this);
		repeat = (TextView) findViewById(R.id.repeat);
		time = (TextView) findViewById(R.id.time);
		enter = (TextView) findViewById(R.id.enter);
		exit = (TextView) findViewById(R.id.exit);
		delay = (TextView) findViewById(R.id.delay);
	}

	/**
	 * info must not be null; the enter and exit ids are resolved to mode names.
	 */
	public void setBatteryNightMode(BatterySchedule info)
	{
		if (night != null && night.equals(info))
			return;
		night = info;
		String text = BatteryMessages.describeCategories(night.getRepeat());
		repeat.setText(text);
		text = BatteryMessages.formatTimeRange(night.getStartTime(), night.getEndTime());
		time.setText(text);
		text = BatteryMessages.formatDurationText(night.getDelayTime());
		delay.setText(text);
		enter.setText(BatteryUtils.getModeName(night.getEnterId()));
		exit.setText(BatteryUtils.getModeName(night.getExitId()));
	}
}
