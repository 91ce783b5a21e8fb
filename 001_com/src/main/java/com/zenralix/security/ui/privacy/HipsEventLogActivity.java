/*
 * Hosts a PrivacyListFragment tagged "hips_log" in content_frame. The fragment is added only when
 * none with that tag exists. After recreation, the one the fragment manager restored is reused
 * rather than added twice.
 */
package com.zenralix.security.ui.privacy;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEHipsActionBarActivity;

public class HipsEventLogActivity extends LBEHipsActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_log);

        PrivacyListFragment fragment = (PrivacyListFragment) getSupportFragmentManager()
                        .findFragmentByTag(
                                        "hips_log");

        if (fragment == null) {
            fragment = new PrivacyListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_frame, fragment, "hips_log");
            transaction.commit();
        }

        setTitle(R.string.HIPS_Event_Rule);
    }
}
