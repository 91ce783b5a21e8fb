/*
 * Action bar activity with the password keyguard turned off, done by clearing the flag right after
 * LBEActivity.onCreate sets it.
 */
package com.zenralix.security.ui;

import android.os.Bundle;

public abstract class LBENonSecureActionBarActivity extends LBEActionBarActivity {

    public LBENonSecureActionBarActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showNoSecureKeyguard(false);
    }

}
