/*
 * Preference screen for traffic monitoring settings. onCreate loads the preference resource,
 * creates the TrafficSettingsDialogs helper that supplies summary texts, registers with
 * SettingsStore and attaches a click listener to seven preferences. refreshSummaries rewrites
 * every summary from the helper and from the stored discount start and end strings. It runs at the
 * end of onCreate and again whenever onSettingChanged sees one of eight traffic keys. The discount
 * times are stored as "HH:mm" text: showTimePicker parses them into a 24-hour picker, and
 * formatTime builds that text from hour and minute.
 */
package com.zenralix.security.ui.network;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class TrafficSettingActivity extends LBEPreferenceActivity
				implements SettingListener
{

	public TrafficSettingActivity()
	{
	}

	// Formats hour and minute as zero-padded "HH:mm"
	static String formatTime(int hour, int minute)
	{
		// Each part is padded separately: (9, 5) gives "09:05" and (12, 30) gives "12:30". Values
		// are not range-checked.
		StringBuffer buffer = new StringBuffer();
		if (hour >= 10)
			buffer.append(hour).append(":");
		else
			buffer.append("0").append(hour).append(":");
		if (minute >= 10)
			buffer.append(minute);
		else
			buffer.append("0").append(minute);
		return buffer.toString();
	}

	private void refreshSummaries()
	{
		// Needs trafficSettings and every preference field already set, which is why onCreate
		// calls it last. The discount summaries show the raw stored "HH:mm" text.
		operatorPref.setSummary(trafficSettings.getMonthUsageText());
		billingDayPref.setSummary(trafficSettings.getBillingDayText());
		adjustPref.setSummary(trafficSettings.getUsedTrafficText());
		dataPlanPref.setSummary(trafficSettings.getDataPlanText());
		autoUpdatePref.setSummary(trafficSettings.getAutoUpdatePeriodText());
		discountStartPref.setSummary(SettingsStore.getString2("traffic_discount_start"));
		discountEndPref.setSummary(SettingsStore.getString2("traffic_discount_end"));
	}

	// Shows a 24-hour time picker preset from the preference's stored "HH:mm" value
	static void showTimePicker(TrafficSettingActivity activity, Preference preference)
	{
		View view = activity.getLayoutInflater().inflate(2130903140, (ViewGroup) activity.findViewById(2131558459));
		TimePicker picker = (TimePicker) view.findViewById(2131558814);
		// The stored value must hold a colon followed by digits. A missing colon throws
		// ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. The confirm
		// listener receives the picker and the preference, while the negative button has no
		// listener and only dismisses.
		String[] parts = SettingsStore.getString2(preference.getKey()).split(":");
		picker.setIs24HourView(true);
		picker.setCurrentHour(Integer.parseInt(parts[0]));
		picker.setCurrentMinute(Integer.parseInt(parts[1]));
		(new DialogBuilder(activity)).setCustomView(view).setMessage(preference.getTitle()).setIcon(0).setPositiveButton(17039370, new TimePickerConfirmListener(activity, picker, preference)).setNegativeButton(17039360, null).create().show();
	}

	public void onSettingChanged(SettingEntry settingentry)
	{
		// Any other key is ignored. A matching key redraws all summaries, not just the one that
		// changed.
		if (settingentry.matchesKey("TrafficBillingDay") || settingentry.matchesKey("TrafficDataPlan") || settingentry.matchesKey("TrafficAdjust") || settingentry.matchesKey("traffic_auto_update_period") || settingentry.matchesKey("traffic_operator_city_number") || settingentry.matchesKey("traffic_query_number") || settingentry.matchesKey("traffic_discount_start") || settingentry.matchesKey("traffic_discount_end"))
			refreshSummaries();
	}

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		ReportUtils.sendUserClick(73);
		addPreferencesFromResource(2131165195);
		// A title bar widget is created for this screen and given its title.
		progressDialog = TitleBarWidget.create(this);
		progressDialog.setTitle(2131231560);
		// Created before any summary is read, because refreshSummaries dereferences it.
		trafficSettings = new TrafficSettingsDialogs(this);
		// Paired with removeListener in onDestroy.
		SettingsStore.addListener(this);
		dataPlanPref = findPreference("TrafficDataPlan");
		adjustPref = findPreference("TrafficAdjust");
		billingDayPref = (ListPreference) findPreference("TrafficBillingDay");
		dataCleanPref = findPreference("TrafficDataClean");
		discountStartPref = findPreference("traffic_discount_start");
		discountEndPref = findPreference("traffic_discount_end");
		operatorPref = findPreference("operator_setting");
		autoUpdatePref = findPreference("traffic_auto_update_period");
		// Each listener receives this activity. The two discount preferences get
		// StartTimeClickListener and EndTimeClickListener, which lead to the time picker.
		operatorPref.setOnPreferenceClickListener(new MobileStatsClickListener(this));
		dataPlanPref.setOnPreferenceClickListener(new ClearStatsClickListener(this));
		adjustPref.setOnPreferenceClickListener(new BackupStatsClickListener(this));
		dataCleanPref.setOnPreferenceClickListener(new ExportStatsClickListener(this));
		autoUpdatePref.setOnPreferenceClickListener(new WifiStatsClickListener(this));
		discountStartPref.setOnPreferenceClickListener(new StartTimeClickListener(this));
		discountEndPref.setOnPreferenceClickListener(new EndTimeClickListener(this));
		refreshSummaries();
	}

	public void onDestroy()
	{
		// Unregisters first, so this activity no longer stays registered with SettingsStore once
		// destroyed.
		SettingsStore.removeListener(this);
		super.onDestroy();
	}

	/**
	 * Overridden without calling super, so no instance state is saved for this activity.
	 */
	protected void onSaveInstanceState(Bundle bundle)
	{
	}

	TrafficSettingsDialogs trafficSettings;
	private Preference dataPlanPref;
	private Preference adjustPref;
	private ListPreference billingDayPref;
	private Preference dataCleanPref;
	private Preference operatorPref;
	private TitleBarWidget progressDialog;
	private Preference autoUpdatePref;
	Preference discountStartPref;
	Preference discountEndPref;
}
