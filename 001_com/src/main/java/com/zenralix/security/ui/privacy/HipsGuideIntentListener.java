package com.zenralix.security.ui.privacy;

import android.content.Intent;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

/** The conflict guide's action: next page, then the conflicting app's or system's settings. */
final class HipsGuideIntentListener implements ActionListener {
    final HipsGuideActivity activity;
    private final Intent intent;

    HipsGuideIntentListener(HipsGuideActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onActionClick(ActionItem item) {
        activity.openConflictSettings(intent);
    }
}
