/*
 * Exit button of the retry dialog: it finishes the activity without touching the download, unlike
 * CancelDownloadClickListener, which removes it.
 */
package com.zenralix.security.ui.download;

import android.content.DialogInterface;

final class ExitClickListener implements
        android.content.DialogInterface.OnClickListener
{

    final DownloadPromptActivity activity;

    ExitClickListener(DownloadPromptActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
