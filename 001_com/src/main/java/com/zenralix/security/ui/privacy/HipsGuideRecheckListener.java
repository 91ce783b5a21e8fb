package com.zenralix.security.ui.privacy;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

/** Tries the load again (the stored mode, HIPS switched on) and leaves the guide. */
final class HipsGuideRecheckListener implements ActionListener {
    final HipsGuideActivity activity;

    HipsGuideRecheckListener(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(ActionItem item) {
        activity.enableHipsService();
        activity.finish();
    }
}
