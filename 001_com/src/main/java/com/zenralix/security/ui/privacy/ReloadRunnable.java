package com.zenralix.security.ui.privacy;

/** "Reload": forgets the last result and checks the device again. */
final class ReloadRunnable implements Runnable {
    final RootFreeActivity activity;

    ReloadRunnable(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.errorMessage = null;
        RootFreeActivity.resetPatchReady(activity);
        new LoadStateTask(activity).execute();
    }
}
