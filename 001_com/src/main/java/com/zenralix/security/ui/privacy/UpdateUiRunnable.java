package com.zenralix.security.ui.privacy;

import android.view.View;

import com.zenralix.security.R;

/** Shows the result: the patch is ready to install, or why there is none. */
final class UpdateUiRunnable implements Runnable {
    final RootFreeActivity activity;

    UpdateUiRunnable(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wakeLock.isHeld()) {
            activity.wakeLock.release();
        }
        activity.footerView.setVisibility(View.GONE);
        if (activity.patchReady) {
            activity.messageView.setText(R.string.rootfree_patch_ready);
        } else if (activity.errorMessage != null) {
            activity.messageView.setText(activity.errorMessage);
        } else {
            activity.messageView.setText(R.string.rootfree_no_patch);
        }
        // Leaving with a patch downloaded but not installed asks first.
        activity.showExitPrompt = activity.patchReady;
        activity.installButton.setEnabled(activity.patchReady);
        activity.reloadButton.setEnabled(true);
    }
}
