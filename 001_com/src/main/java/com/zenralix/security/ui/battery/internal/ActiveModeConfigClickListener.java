/*
 * Selects the active-mode branch of the editor and opens the mode picker on every click, unlike
 * the toggle click, which opens it only when no duration is set.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ActiveModeConfigClickListener implements View.OnClickListener {
    ActiveModeConfigClickListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(View view) {
        owner.toggleActiveOrCustom(true);
        owner.showActiveModeSelectDialog();
    }

    final TriggerActionEditorView owner;
}
