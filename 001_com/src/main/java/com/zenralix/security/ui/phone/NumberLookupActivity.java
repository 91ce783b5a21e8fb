/*
 * Preference menu that opens the number-location tools. Two entries are tied to click listeners
 * that receive this activity.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

/**
 * 号码归属地查询
 */
public class NumberLookupActivity extends LBEPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_number_lookup);
        TitleBarWidget.create(this).setTitle(R.string.btn_query_number_local);
        // Both keys must exist in pref_number_lookup, since findPreference returns null for an
        // unknown key and the chained call would then fail.
        findPreference("call_select").setOnPreferenceClickListener(new LocationLookupPreferenceListener(this));
        findPreference("common_number").setOnPreferenceClickListener(new CommonCategoryPreferenceListener(this));
    }
}
