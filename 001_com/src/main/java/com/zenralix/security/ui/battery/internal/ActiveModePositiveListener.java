/*
 * Opens the battery mode editor screen when the dialog's positive button is pressed, starting it
 * from the owner view's context; the dialog and button index are not used.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenralix.security.ui.battery.BatteryModeEditorActivity;

final class ActiveModePositiveListener implements DialogInterface.OnClickListener {
    ActiveModePositiveListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.getContext().startActivity(
                new Intent(owner.getContext(), BatteryModeEditorActivity.class));
    }

    final TriggerActionEditorView owner;
}
