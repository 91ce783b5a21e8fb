/*
 * Closes the activity when the dialog button is pressed, reaching it through the
 * FeedbackDialogListener and then its FeedbackHandler.
 */
package com.zenralix.security.ui.home;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishActivityListener implements OnClickListener
{
    FinishActivityListener(FeedbackDialogListener owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        owner.owner.activity.finish();
    }

    final FeedbackDialogListener owner;
}
