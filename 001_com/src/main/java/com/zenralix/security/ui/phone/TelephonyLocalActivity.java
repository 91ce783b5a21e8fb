package com.zenralix.security.ui.phone;

import android.os.Bundle;
import android.preference.ListPreference;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class TelephonyLocalActivity extends LBEPreferenceActivity implements SettingListener
{
    /**
     * List preference whose summary shows the label for the stored "call_location_bg" index.
     */
    private ListPreference callLocationPref;
    /**
     * The stored integer indexes the label array. A value below zero or past the end leaves the
     * summary unchanged; for example, 3 with three labels is skipped.
     */
    private void updateLocationSummary()
    {
        String[] callLocationLabels = this.getResources().getStringArray(2131361813);
        int bg = SettingsStore.getInt2("call_location_bg");
        if((bg >= 0) && (bg < callLocationLabels.length))
        {
            this.callLocationPref.setSummary(callLocationLabels[bg]);
        }
    }
    /**
     * Only "call_location_bg" changes refresh the summary; any other key is ignored.
     */
    @Override
    public final void onSettingChanged(SettingEntry entry)
    {
        if(entry.matchesKey("call_location_bg"))
        {
            this.updateLocationSummary();
        }
    }    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers the listener after the summary is first filled; onDestroy removes it.
        ReportUtils.sendUserClick(65);
        this.addPreferencesFromResource(2131165184);
        TitleBarWidget actionBarHelper = TitleBarWidget.create(this);
        actionBarHelper.setTitle(2131231890);
        this.findPreference("call_select").setOnPreferenceClickListener(new LocationLookupClickListener(this));
        this.callLocationPref = (ListPreference)this.findPreference("call_location_bg");
        this.updateLocationSummary();
        SettingsStore.addListener(this);
    }
    @Override
    protected void onDestroy()
    {
        // Unregisters before the superclass teardown, so no setting callback reaches the screen
        // while it is being destroyed.
        SettingsStore.removeListener(this);
        super.onDestroy();
    }
}
