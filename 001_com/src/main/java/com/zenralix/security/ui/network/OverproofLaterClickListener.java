/*
 * Negative-button handler for the over-quota alarm: it records a snooze choice in SettingsStore
 * and closes the activity. A checked box stores the month flag and an unchecked one the today
 * flag. Either way the current time is stored alongside, so the choice has a start time.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.zenralix.security.SettingsStore;

final class OverproofLaterClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (checkBox.isChecked())
        {
            SettingsStore.setBoolean("TrafficOverproofRemindMonth", true);
        } else
        {
            SettingsStore.setBoolean("TrafficOverproofRemindToday", true);
        }
        SettingsStore.setLong("TrafficOverproofRemindSetTime", System.currentTimeMillis());
        activity.finish();
    }

    final TrafficOverproofAlarmActivity activity;
    private final CheckBox checkBox;

    OverproofLaterClickListener(TrafficOverproofAlarmActivity trafficoverproofalarmactivity, CheckBox checkbox)
    {
        activity = trafficoverproofalarmactivity;
        checkBox = checkbox;
    }
}
