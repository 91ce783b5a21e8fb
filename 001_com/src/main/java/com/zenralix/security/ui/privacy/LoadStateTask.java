package com.zenralix.security.ui.privacy;

import android.os.AsyncTask;

import com.zenralix.security.R;
import com.zenralix.security.proto.RootFreeChecker;

/**
 * Checks whether the device can take the root-free patch (RootFreeChecker flag 1) and reads the
 * installed patch version; a fitting device goes on to RootFreeUpdateTask.
 */
final class LoadStateTask extends AsyncTask<Void, Void, Integer> {
    final RootFreeActivity activity;

    LoadStateTask(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.installButton.setEnabled(false);
        activity.reloadButton.setEnabled(false);
        activity.messageView.setText("");
        RootFreeActivity.postProgress(activity, activity.getString(R.string.rootfree_checking), 0, false);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        activity.rootDetector = new RootFreeChecker(activity);
        activity.patchVersion = RootFreeChecker.getPatchVersion(activity);
        return activity.rootDetector.getState();
    }

    @Override
    protected void onPostExecute(Integer flags) {
        if (activity.aborted) {
            return;
        }
        if ((flags & 1) == 0) {
            activity.errorMessage = activity.getString(R.string.rootfree_not_supported);
            activity.updateUi();
            return;
        }
        activity.installTask = new RootFreeUpdateTask(activity);
        activity.installTask.execute();
    }
}
