/*
 * Turns seek bar movement into the item's range start and rewrites the description after every
 * change, whether the user dragged it or setProgress was called, as the step buttons do.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.SeekBar;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    SeekBarChangeListener(TriggerActionEditorView triggeractioneditorview,
            SeekItemBuilder seekitembuilder, SeekBarItem seekbaritem) {
        owner = triggeractioneditorview;
        item = seekitembuilder;
        seekItem = seekbaritem;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a range only the description is redrawn, from the item's values as they already
        // are.
        if (item.range != null) {
            // The seek bar starts at zero, so shift the progress by the range minimum.
            item.range.periodStart = progress + item.range.accumulated;
        }
        // With accumulated 10 and progress 25, periodStart becomes 35 before the description is
        // formatted.
        seekItem.getDescription().setText(
                BatteryMessages.formatTypePercent((int) item.startTime, item.getValue(),
                        item.getSpan()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    private final SeekBarItem     seekItem;
    final TriggerActionEditorView owner;
    private final SeekItemBuilder item;
}
