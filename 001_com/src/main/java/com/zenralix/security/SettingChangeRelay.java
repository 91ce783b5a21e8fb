/*
 * Passes preference-change callbacks on to one SettingListener. For each changed key it looks in
 * SettingsStore.defaults and calls onSettingChanged with the matching SettingEntry. It drops any
 * key that has no entry there.
 */
package com.zenralix.security;

import android.content.SharedPreferences;

final class SettingChangeRelay
    implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{

    public SettingChangeRelay(SettingListener settinglistener)
    {
        listener = settinglistener;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
    {
        SettingEntry settingentry = (SettingEntry)SettingsStore.defaults.get(s);
        if(settingentry != null)
            listener.onSettingChanged(settingentry);
    }

    private SettingListener listener;
}
