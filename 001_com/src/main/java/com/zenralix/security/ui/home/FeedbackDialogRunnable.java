package com.zenralix.security.ui.home;

import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;

/**
 * Runs on the UI thread after a feedback submit: shows the result held in submitState, and on
 * success drops the saved draft and closes the screen.
 */
final class FeedbackDialogRunnable implements Runnable {
	final FeedbackActivity activity;

	FeedbackDialogRunnable(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void run() {
		if (activity.submitState != 0) {
			Toast.makeText(activity, activity.submitState, Toast.LENGTH_SHORT).show();
		}
		if (activity.submitState == R.string.submit_success) {
			SettingsStore.setString("feedback", "");
			activity.finish();
		}
	}
}
