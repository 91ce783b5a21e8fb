/*
 * Click handler for banner status 0 that starts HipsMainActivity with
 * Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000) set on the intent.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.privacy.HipsMainActivity;

final class HipsMainClickListener implements View.OnClickListener {
    final LBEHipsActionBarActivity activity;

    HipsMainClickListener(LBEHipsActionBarActivity lbehipsactionbaractivity) {
        activity = lbehipsactionbaractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity((new Intent(activity, HipsMainActivity.class)).setFlags(0x10000000));
    }

}
