/*
 * LBEActivity whose keyguard is disabled: onCreate clears the flag that the base onCreate has just
 * set.
 */
package com.zenralix.security.ui;

import android.os.Bundle;

public abstract class LBENonSecureActivity extends LBEActivity {

    public LBENonSecureActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showNoSecureKeyguard(false);
    }

}
