/*
 * Positive-button handler for the over-quota alarm: it turns mobile data off through the
 * activity's controller and closes the activity. Only when the box is checked does it also store
 * the month flag and the time it was set.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.zenralix.security.SettingsStore;

final class OverproofRemindClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (checkBox.isChecked())
        {
            SettingsStore.setBoolean("TrafficOverproofRemindMonth", true);
            SettingsStore.setLong("TrafficOverproofRemindSetTime", System.currentTimeMillis());
        }
        // Reads trafficService at click time, so the activity must already have created it in
        // onCreate.
        activity.trafficService.disableMobileData();
        activity.finish();
    }

    final TrafficOverproofAlarmActivity activity;
    private final CheckBox checkBox;

    OverproofRemindClickListener(TrafficOverproofAlarmActivity trafficoverproofalarmactivity, CheckBox checkbox)
    {
        activity = trafficoverproofalarmactivity;
        checkBox = checkbox;
    }
}
