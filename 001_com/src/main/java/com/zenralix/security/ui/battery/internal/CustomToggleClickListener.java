/*
 * Switches the editor to its custom branch; if the custom toggle is now checked but customDetail
 * has no child views, it opens the add-custom dialog so a checked toggle is not left empty.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class CustomToggleClickListener implements View.OnClickListener {
    CustomToggleClickListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleActiveOrCustom(false);
        if (owner.customToggle.isChecked() && owner.customDetail.getChildCount() == 0) {
            owner.showAddCustomDialog();
        }
    }

    final TriggerActionEditorView owner;
}
