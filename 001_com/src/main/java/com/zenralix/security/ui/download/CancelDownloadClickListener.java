/*
 * Cancel button of the retry dialog: it removes the tracked download from the download manager by
 * id and closes the prompt.
 */
package com.zenralix.security.ui.download;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements android.content.DialogInterface.OnClickListener {

    final DownloadPromptActivity activity;

    CancelDownloadClickListener(DownloadPromptActivity downloadpromptactivity) {
        activity = downloadpromptactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.downloadService.remove(new long[] { activity.downloadId });
        activity.finish();
    }
}
