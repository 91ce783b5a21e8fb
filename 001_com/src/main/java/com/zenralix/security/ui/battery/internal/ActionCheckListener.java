/*
 * Mirrors one check box into the owner's builder end-time bit mask, using the item's startTime as
 * that box's bit, then refreshes the custom description.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class ActionCheckListener implements CompoundButton.OnCheckedChangeListener {
    ActionCheckListener(TriggerActionEditorView triggeractioneditorview,
            SeekItemBuilder seekitembuilder) {
        owner = triggeractioneditorview;
        item = seekitembuilder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.builder.setEndTime(owner.builder.getEndTime() | item.startTime);
        } else {
            // XOR with all ones inverts the item's bit, so the AND clears only that bit; e.g. mask
            // 0b110 with bit 0b010 gives 0b100.
            owner.builder.setEndTime(owner.builder.getEndTime() & (0xffffffffffffffffL ^ item.startTime));
        }
        owner.refreshCustomDes();
    }

    private final SeekItemBuilder item;
    final TriggerActionEditorView owner;
}
