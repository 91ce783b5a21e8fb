/*
 * Ignores the new checked state and instead steps the builder's cycles value, then has the owner
 * redraw the orientation description for this item and toggle.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

import com.zenralix.security.ui.widgets.ToggleButtonEx;

final class OrientationCheckListener implements CompoundButton.OnCheckedChangeListener {
    OrientationCheckListener(TriggerActionEditorView triggeractioneditorview,
            SeekItemBuilder seekitembuilder, ToggleButtonEx togglebuttonex) {
        owner = triggeractioneditorview;
        item = seekitembuilder;
        toggle = togglebuttonex;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cycle to the next orientation, wrapping around after 5.
        int orien = 1 + owner.builder.getCycles();
        // Values run 0 to 5: e.g. 5 steps to 6, which becomes 0, and any stored value above 5 also
        // lands on 0.
        if (orien > 5) {
            orien = 0;
        }
        owner.builder.setCycles(orien);
        owner.refreshOrientationDes(item, toggle);
    }

    private final SeekItemBuilder item;
    final TriggerActionEditorView owner;
    private final ToggleButtonEx  toggle;
}
