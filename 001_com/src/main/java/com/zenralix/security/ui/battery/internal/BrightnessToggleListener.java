/*
 * Checking the box disables the seek bar and, when the item has a range, marks that range enabled;
 * unchecking reverses both. The description is then rebuilt from the item's type, value and span
 * to match the new state.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class BrightnessToggleListener implements CompoundButton.OnCheckedChangeListener {
    BrightnessToggleListener(TriggerActionEditorView triggeractioneditorview,
            SeekBarItem seekbaritem, SeekItemBuilder seekitembuilder) {
        owner = triggeractioneditorview;
        seekItem = seekbaritem;
        item = seekitembuilder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        seekItem.setSeekBarEnabled(!isChecked);
        if (item.range != null) {
            item.range.enabled = isChecked;
        }
        seekItem.getDescription().setText(BatteryMessages.formatTypePercent((int) item.startTime,
                item.getValue(), item.getSpan()));
    }

    private final SeekBarItem     seekItem;
    final TriggerActionEditorView owner;
    private final SeekItemBuilder item;
}
