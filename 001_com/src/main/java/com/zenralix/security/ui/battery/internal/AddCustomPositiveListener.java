/*
 * Refreshes the owner's custom view when the positive button is pressed; cancelling runs the same
 * refresh, so either exit leaves the view rebuilt.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;

final class AddCustomPositiveListener implements DialogInterface.OnClickListener {
    AddCustomPositiveListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.refreshCustomView();
    }

    final TriggerActionEditorView owner;
}
