/*
 * Ties a check box to the top flag of the builder's end-time and start-time masks.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class KillSelfCheckListener implements CompoundButton.OnCheckedChangeListener {
    KillSelfCheckListener(TriggerActionEditorView triggeractioneditorview) {
        owner = triggeractioneditorview;
    }

    // Sets or clears the flag in both the enabled and the selected action masks.
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // ORing 0xffffffff80000000L sets bit 31 and, through the upper half of the literal,
            // every bit above it.
            owner.builder.setEndTime(0xffffffff80000000L | owner.builder.getEndTime());
            owner.builder.setStartTime(0xffffffff80000000L | owner.builder.getStartTime());
        } else {
            // ANDing with 0x7fffffffL keeps only bits 0 to 30, undoing the set above; e.g.
            // 0x180000003L becomes 0x3L.
            owner.builder.setEndTime(0x7fffffffL & owner.builder.getEndTime());
            owner.builder.setStartTime(0x7fffffffL & owner.builder.getStartTime());
        }
    }

    final TriggerActionEditorView owner;
}
