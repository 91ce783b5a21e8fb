/*
 * Shows a non-cancelable dialog whose title is built from the activity's log file path; its only
 * button is a FinishActivityListener, which closes the activity.
 */
package com.zenralix.security.ui.home;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.ui.widgets.DialogBuilder;

final class FeedbackDialogListener implements OnClickListener
{
    FeedbackDialogListener(FeedbackHandler owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        (new DialogBuilder(owner.activity)).setIcon(0).setMessage(2131231329).setTitle(owner.activity.getString(2131231445, new Object[] {
            owner.activity.logFilePath
        })).setPositiveButton(0x104000a, new FinishActivityListener(this)).setCancelable(false).create().show();
    }

    /**
     * Holds the activity that supplies the log path and that FinishActivityListener later
     * finishes.
     */
    final FeedbackHandler owner;
}
