/*
 * Keeps bit 28 (0x10000000) set in both the builder's end-time and start-time masks exactly while
 * the box is checked.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class KillTaskCheckListener implements CompoundButton.OnCheckedChangeListener {
    KillTaskCheckListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.builder.setEndTime(0x10000000L | owner.builder.getEndTime());
            owner.builder.setStartTime(0x10000000L | owner.builder.getStartTime());
        } else {
            // ~0x10000000L is a long with every bit set except bit 28, so the AND clears only that
            // bit and leaves all others.
            owner.builder.setEndTime(~0x10000000L & owner.builder.getEndTime());
            owner.builder.setStartTime(~0x10000000L & owner.builder.getStartTime());
        }
    }

    final TriggerActionEditorView owner;
}
