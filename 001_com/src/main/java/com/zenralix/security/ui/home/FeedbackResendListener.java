/*
 * Action handler that shows the feedback activity's progress dialog with the resend text, then
 * runs the activity's saveRunnable on a new thread so the click returns at once.
 */
package com.zenralix.security.ui.home;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class FeedbackResendListener implements ActionListener
{
    FeedbackResendListener(FeedbackActivity activity)
    {
        feedbackActivity = activity;
    }

    @Override
    public final void onActionClick(ActionItem actionItem)
    {
        feedbackActivity.showProgress(feedbackActivity.getString(R.string.about_feedback_resend));
        new Thread(feedbackActivity.saveRunnable).start();
    }

    final FeedbackActivity feedbackActivity;
}
