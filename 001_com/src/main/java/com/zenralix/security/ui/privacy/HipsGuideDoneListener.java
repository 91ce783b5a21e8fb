package com.zenralix.security.ui.privacy;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

/** After a load timeout: switches HIPS on, loads again and leaves the guide. */
final class HipsGuideDoneListener implements ActionListener {
    final HipsGuideActivity activity;

    HipsGuideDoneListener(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(ActionItem item) {
        activity.enableHipsService();
        activity.finish();
    }
}
