/*
 * Preference screen whose two summaries mirror stored setting values. Each refresh method reads
 * the stored string and finds it in a values array. It then shows the entry at the same index from
 * a parallel items array. onCreate finds both preferences, fills their summaries and registers
 * with SettingsStore. onSettingChanged refreshes the matching summary, and onDestroy removes the
 * listener.
 */
package com.zenralix.security.ui.privacy;

import android.os.Bundle;
import android.preference.Preference;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class HIPSSettings extends LBEPreferenceActivity implements SettingListener {
    private TitleBarWidget dialogBuilder;
    private Preference notifySecurityPref;
    private Preference telephonyEventPref;

    private void refreshSecuritySummary() {
        String settingsNotify = SettingsStore.getString2("notify_security_event");
        // The two arrays are parallel: a stored value equal to values[2] shows items[2]. With no
        // match, the summary keeps its previous text.
        String notifyValues[] = getResources().getStringArray(R.array.notify_security_values);
        String notifyItems[] = getResources().getStringArray(R.array.notify_security_items);
        for (int i = 0; i < notifyValues.length; i++) {
            if (settingsNotify.equals(notifyValues[i])) {
                notifySecurityPref.setSummary(notifyItems[i]);
            }
        }
    }

    private void refreshTelephonySummary() {
        String telephonyNotify = SettingsStore.getString2("record_telephony_event");
        // Same lookup as the security summary, using the telephony-event arrays.
        String notifyValues[] = getResources().getStringArray(R.array.notify_telephony_event_values);
        String notifyItems[] = getResources().getStringArray(R.array.notify_telephony_event_items);
        for (int i = 0; i < notifyValues.length; i++) {
            if (telephonyNotify.equals(notifyValues[i])) {
                telephonyEventPref.setSummary(notifyItems[i]);
            }
        }
    }

    @Override
    public final void onSettingChanged(SettingEntry entry) {
        // Keys other than these two are ignored.
        if (entry.matchesKey("notify_security_event")) {
            refreshSecuritySummary();
        } else if (entry.matchesKey("record_telephony_event")) {
            refreshTelephonySummary();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports user-click id 92 each time the screen is created.
        ReportUtils.sendUserClick(92);
        addPreferencesFromResource(R.xml.hips_settings);

        dialogBuilder = TitleBarWidget.create(this);
        dialogBuilder.setTitle(R.string.HIPS_Optimize_Option_Title);
        notifySecurityPref = findPreference("notify_security_event");
        telephonyEventPref = findPreference("record_telephony_event");
        // Runs after both findPreference calls, because the refresh methods write to those fields.
        refreshSecuritySummary();
        refreshTelephonySummary();

        SettingsStore.addListener(this);
    }

    /**
     * Does not call super, so nothing is written to the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        SettingsStore.removeListener(this);
        super.onDestroy();
    }
}
