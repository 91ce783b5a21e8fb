/*
 * Preference screen for missed-call alert settings. It loads its entries from the
 * pref_miss_call_alert resource and sets the title bar text.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class MissCallAlertActivity extends LBEPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_miss_call_alert);
        TitleBarWidget.create(this).setTitle(R.string.missed_call_alert);
    }
}
