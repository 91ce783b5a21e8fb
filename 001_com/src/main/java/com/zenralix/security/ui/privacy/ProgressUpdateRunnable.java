package com.zenralix.security.ui.privacy;

import android.view.View;

/** Shows a step of the patch work on the progress bar; the bar is hidden once done. */
final class ProgressUpdateRunnable implements Runnable {
    final RootFreeActivity activity;
    private final boolean done;
    private final int progress;
    private final String message;

    ProgressUpdateRunnable(RootFreeActivity activity, boolean done, int progress, String message) {
        this.activity = activity;
        this.done = done;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public void run() {
        activity.footerView.setVisibility(done ? View.GONE : View.VISIBLE);
        activity.progressBar.setProgress(progress);
        activity.progressText.setText(message);
    }
}
