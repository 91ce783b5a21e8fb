/*
 * Refreshes the owner's custom view when the dialog it is attached to is cancelled, the same step
 * AddCustomPositiveListener runs on the positive button.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;

final class AddCustomCancelListener implements DialogInterface.OnCancelListener {
    AddCustomCancelListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.refreshCustomView();
    }

    final TriggerActionEditorView owner;
}
