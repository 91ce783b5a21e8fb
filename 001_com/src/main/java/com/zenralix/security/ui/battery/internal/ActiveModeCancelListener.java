/*
 * When the mode picker dialog is cancelled and no mode has been chosen, the active-mode toggle is
 * unchecked, so it is not left on with nothing selected.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;

final class ActiveModeCancelListener implements DialogInterface.OnCancelListener {
    ActiveModeCancelListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (owner.activeModeItem == null) {
            owner.activemodeToggle.setChecked(false);
        }
    }

    final TriggerActionEditorView owner;
}
