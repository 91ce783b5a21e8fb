/*
 * OK button of the failure-reason dialog: it only finishes DownloadPromptActivity, whose onDestroy
 * then releases the cursor and dialogs.
 */
package com.zenralix.security.ui.download;

import android.content.DialogInterface;

final class FinishClickListener implements
        android.content.DialogInterface.OnClickListener
{

    final DownloadPromptActivity activity;

    FinishClickListener(DownloadPromptActivity downloadpromptactivity)
    {
        activity = downloadpromptactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
