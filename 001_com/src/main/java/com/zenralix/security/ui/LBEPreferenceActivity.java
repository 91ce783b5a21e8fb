/*
 * Preference screen whose default preferences file is served by ConfigPreferences; it registers
 * with BackgroundExitMonitor while started and unregisters when stopped.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zenralix.security.config.ConfigPreferences;

public class LBEPreferenceActivity extends PreferenceActivity {
    private String sharedPrefsName;

    @Override
    public void addPreferencesFromIntent(Intent intent) {
        super.addPreferencesFromIntent(intent);
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
    }

    @Override
    public SharedPreferences getSharedPreferences(String s, int mode) {
        // Only the name the preference manager uses is redirected, and every other name goes to
        // the platform; sharedPrefsName is null until onCreate stores it, so this relies on being
        // called after that.
        if (sharedPrefsName.equals(s))
            return ConfigPreferences.getInstance();
        else
            return super.getSharedPreferences(s, mode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read after super.onCreate, once the preference manager exists.
        sharedPrefsName = getPreferenceManager().getSharedPreferencesName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BackgroundExitMonitor.addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExitMonitor.removeActivity(this);
    }

}
