/*
 * Shows a snapshot of the device's current settings, read once in the constructor from the shared
 * DeviceSettings instance. It covers the radio, sync, haptic and GPS toggles, rotation,
 * brightness, screen-off timeout and six stream volumes. Nothing refreshes it afterwards, so a new
 * view is needed to show changed settings. The second constructor adds an optional description, or
 * hides that row and its divider.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ToggleButtonEx;
import com.zenralix.security.utility.DeviceSettings;
import com.zenralix.security.utility.TimeUtils;

public class BatteryToastDetailView extends FrameLayout
{
	public BatteryToastDetailView(Context context)
	{
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_battery_toast_detail, this);
		DeviceSettings t = DeviceSettings.getInstance();
		((ToggleButtonEx) findViewById(R.id.air)).setChecked(t.isAirplaneModeOn());
		((ToggleButtonEx) findViewById(R.id.wifi)).setChecked(t.isWifiEnabled());
		((ToggleButtonEx) findViewById(R.id.apn)).setChecked(t.isMobileDataEnabled());
		((ToggleButtonEx) findViewById(R.id.bt)).setChecked(t.isBluetoothEnabled());
		((ToggleButtonEx) findViewById(R.id.sync)).setChecked(DeviceSettings.isAutoSyncEnabled());
		((ToggleButtonEx) findViewById(R.id.haptic)).setChecked(t.isHapticFeedbackEnabled());
		// With auto-rotation on, the rotate drawable takes level 4; otherwise its level is the
		// user rotation value itself.
		if (t.isAutoRotationOn())
		{
			((ToggleButtonEx) findViewById(R.id.rotate)).setButtonDrawableLevel(4);
		}
		else
		{
			((ToggleButtonEx) findViewById(R.id.rotate)).setButtonDrawableLevel(t.getUserRotation());
		}
		((ToggleButtonEx) findViewById(R.id.gps)).setChecked(t.isGpsEnabled());
		// A non-negative brightness is scaled from 0–255 to a whole percent with integer division,
		// e.g. 128 gives 12800 / 255 = 50 and 255 gives 100.
		final int brightness = t.getBrightness();
		// a negative brightness is shown as automatic
		if (brightness < 0)
		{
			((ToggleButtonEx) findViewById(R.id.brightness_battery)).setText(R.string.auto);
		}
		else
		{
			((ToggleButtonEx) findViewById(R.id.brightness_battery)).setText(brightness * 100 / 255 + "");
		}

		((ToggleButtonEx) findViewById(R.id.lock)).setText(TimeUtils.formatDuration(t.getScreenOffTimeout(), 1));

		// Each volume below shows this text at zero or less, otherwise its percent of that
		// stream's maximum with integer division, e.g. 3 of 7 gives 300 / 7 = 42.
		final String disabled = context.getString(R.string.disabled);
		int vol = t.getStreamVolume(4);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_alarm)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_alarm)).setText(vol * 100 / t.getStreamMaxVolume(4) + "");

		vol = t.getStreamVolume(1);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_music)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_music)).setText(vol * 100 / t.getStreamMaxVolume(1) + "");

		vol = t.getStreamVolume(3);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_nt)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_nt)).setText(vol * 100 / t.getStreamMaxVolume(3) + "");

		vol = t.getStreamVolume(5);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_ring)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_ring)).setText(vol * 100 / t.getStreamMaxVolume(5) + "");

		vol = t.getStreamVolume(2);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_sys)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_sys)).setText(vol * 100 / t.getStreamMaxVolume(2) + "");

		vol = t.getStreamVolume(0);
		if (vol <= 0)
			((ToggleButtonEx) findViewById(R.id.vol_call)).setText(disabled);
		else
			((ToggleButtonEx) findViewById(R.id.vol_call)).setText(vol * 100 / t.getStreamMaxVolume(0) + "");
	}

	/**
	 * A null description hides both the description text and its divider instead of leaving an
	 * empty row.
	 */
	public BatteryToastDetailView(Context context, String description)
	{
		// Delegating first means the layout is inflated and all settings are filled before the
		// description lookup.
		this(context);
		if (description != null)
			((TextView) findViewById(R.id.description)).setText(description);
		else
		{
			findViewById(R.id.description).setVisibility(View.GONE);
			findViewById(R.id.divier).setVisibility(View.GONE);
		}
	}
}
