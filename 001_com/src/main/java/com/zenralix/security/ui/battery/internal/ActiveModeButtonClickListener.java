/*
 * Switches the editor to active-mode use on a click and, when the toggle ends up checked but the
 * builder has no duration yet, opens the mode picker so one gets chosen.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ActiveModeButtonClickListener implements View.OnClickListener {
    ActiveModeButtonClickListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(View view) {
        owner.toggleActiveOrCustom(true);
        if (owner.activemodeToggle.isChecked() && !owner.builder.hasDuration()) {
            owner.showActiveModeSelectDialog();
        }
    }

    final TriggerActionEditorView owner;
}
