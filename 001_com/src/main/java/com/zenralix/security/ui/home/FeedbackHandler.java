package com.zenralix.security.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

/**
 * Log collection and upload results on the UI thread: 1 logs collected (ask whether to upload
 * them), 2 collection failed, 3 upload done, 4 upload failed, 5 uploaded less than ten minutes ago.
 */
final class FeedbackHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			new DialogBuilder(activity).setTitle(R.string.resend_getlog)
					.setMessage(R.string.feedback_upload_logs)
					.setPositiveButton(android.R.string.ok, new FeedbackUploadListener(this))
					.setNegativeButton(android.R.string.cancel, new FeedbackDialogListener(this))
					.setCancelable(false).create().show();
			break;
		case 2:
		case 4:
			Toast.makeText(activity, R.string.submit_failure, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 5:
			Toast.makeText(activity, R.string.feedback_upload_too_soon, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
