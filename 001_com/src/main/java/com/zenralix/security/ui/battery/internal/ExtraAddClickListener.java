/*
 * Flips the extra toggle and shows or hides the extra view to match.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ExtraAddClickListener implements View.OnClickListener {
    ExtraAddClickListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onClick(View v) {
        owner.extraToggle.toggle();
        if (owner.extraToggle.isChecked()) {
            // The extra view is refreshed from the owner's current result only when it is about to
            // be shown, so it opens on up-to-date values.
            owner.extraView.refresh(owner.getResult());
        }
        // The action view collapses while the extra view is shown, and vice versa.
        owner.actionViewAnim.setExpanded(!owner.extraToggle.isChecked());
        owner.extraViewAnim.setExpanded(owner.extraToggle.isChecked());
    }

    final TriggerActionEditorView owner;
}
