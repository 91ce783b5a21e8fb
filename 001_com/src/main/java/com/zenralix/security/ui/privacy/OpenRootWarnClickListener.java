package com.zenralix.security.ui.privacy;

import android.content.Intent;
import android.view.View;

/** The "grant root" link after a load timeout: explains the root permission. */
final class OpenRootWarnClickListener implements View.OnClickListener {
    final HipsGuideActivity activity;

    OpenRootWarnClickListener(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RootWarnActivity.class));
    }
}
