package com.zenralix.security.ui.privacy;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

/** From the generic failure on to the restart advice. */
final class HipsGuideAdvanceListener implements ActionListener {
    final HipsGuideActivity activity;

    HipsGuideAdvanceListener(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(ActionItem item) {
        activity.showRebootRequired();
    }
}
