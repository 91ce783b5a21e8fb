/*
 * Keeps bit 30 (0x40000000) set in both the builder's end-time and start-time masks exactly while
 * the box is checked.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class RingCheckListener implements CompoundButton.OnCheckedChangeListener {
    RingCheckListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each mask is read fresh and only bit 30 changes, so other bits already differing
            // between the two masks stay different.
            owner.builder.setEndTime(0x40000000L | owner.builder.getEndTime());
            owner.builder.setStartTime(0x40000000L | owner.builder.getStartTime());
        } else {
            owner.builder.setEndTime(~0x40000000L & owner.builder.getEndTime());
            owner.builder.setStartTime(~0x40000000L & owner.builder.getStartTime());
        }
    }

    final TriggerActionEditorView owner;
}
