/*
 * Click handler that opens HipsMainActivity; 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the
 * screen is started with the new-task flag.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.privacy.HipsMainActivity;

final class HipsMainAltClickListener implements View.OnClickListener {
    final LBEHipsActionBarActivity activity;

    HipsMainAltClickListener(LBEHipsActionBarActivity lbehipsactionbaractivity) {
        activity = lbehipsactionbaractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity((new Intent(activity, HipsMainActivity.class)).setFlags(0x10000000));
    }

}
