/*
 * Click handler for the banner's network-error state; it only hides the title bar banner and
 * starts no retry.
 */
package com.zenralix.security.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final LBEHipsActionBarActivity activity;

    RefreshClickListener(LBEHipsActionBarActivity lbehipsactionbaractivity) {
        activity = lbehipsactionbaractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.actionBarView.hide();
    }

}
