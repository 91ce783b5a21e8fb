/*
 * Switches the editor to its custom branch and opens the add-custom dialog on every click, whereas
 * the toggle click opens it only when no custom entries exist.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class CustomConfigClickListener implements View.OnClickListener {
    CustomConfigClickListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleActiveOrCustom(false);
        owner.showAddCustomDialog();
    }

    final TriggerActionEditorView owner;
}
