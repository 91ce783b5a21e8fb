/*
 * Runs once deletion is confirmed. It deletes the edited trigger's row through its content URI,
 * then finishes the editor so it does not stay open on a removed row.
 */
package com.zenralix.security.ui.battery;

import android.content.DialogInterface;

final class DeleteTriggerConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteTriggerListener parent;

    DeleteTriggerConfirmListener(DeleteTriggerListener parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        this.parent.activity.getContentResolver().delete(this.parent.activity.trigger.getUri(), null, null);
        this.parent.activity.finish();
    }
}
