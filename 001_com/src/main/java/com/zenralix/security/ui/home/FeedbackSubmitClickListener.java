/*
 * Action handler for the feedback submit action. It copies the input box text into
 * feedbackActivity.feedbackText, then either starts the activity's collectRunnable on a new thread
 * behind a progress dialog or shows a long toast.
 */
package com.zenralix.security.ui.home;

import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class FeedbackSubmitClickListener implements ActionListener
{
    FeedbackSubmitClickListener(FeedbackActivity activity)
    {
        feedbackActivity = activity;
    }

    @Override
    public final void onActionClick(ActionItem actionItem)
    {
        feedbackActivity.feedbackText = feedbackActivity.feedbackInput.getText().toString();
        // Text shorter than five characters, spaces included, is rejected. For example "ok" (2
        // characters) shows the invalid-content toast and starts no thread.
        if (feedbackActivity.feedbackText.length() >= 5)
        {
            feedbackActivity.showProgress(feedbackActivity.getString(R.string.about_feedback_submit));
            new Thread(feedbackActivity.collectRunnable).start();
        }
        else
        {
            Toast.makeText(feedbackActivity, feedbackActivity.getString(R.string.invalid_content), Toast.LENGTH_LONG)
                    .show();
        }
    }

    final FeedbackActivity feedbackActivity;
}
