/*
 * Upload listener that ignores progress callbacks. On finish it sends feedbackActivity.uiHandler
 * an empty message: 3 when the response bytes decode to exactly "success", 4 otherwise.
 */
package com.zenralix.security.ui.home;

import com.zenralix.security.utility.UploadListener;

final class FeedbackUploadCallback implements UploadListener
{
    FeedbackUploadCallback(FeedbackActivity activity)
    {
        feedbackActivity = activity;
    }

    @Override
    public final void onDownloadProgress(int progress)
    {
    }

    @Override
    public final void onUploadProgress(int progress)
    {
    }

    @Override
    public final void onFinished(boolean status, byte[] result)
    {
        // A null result and any text other than "success" both send 4. The status flag is never
        // read, and the bytes are decoded with the platform default charset.
        if (result == null)
        {
            feedbackActivity.uiHandler.sendEmptyMessage(4);
        }
        else
        {
            String resp = new String(result);
            if (resp.equals("success"))
            {
                feedbackActivity.uiHandler.sendEmptyMessage(3);
            }
            else
            {
                feedbackActivity.uiHandler.sendEmptyMessage(4);
            }
        }
    }

    final FeedbackActivity feedbackActivity;
}
