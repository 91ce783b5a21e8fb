/*
 * Tracks the brightness seek bar. The label follows every progress step, but the value is saved
 * only when the user lets go.
 */
package com.zenralix.security.ui.battery;

import android.widget.SeekBar;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final ThresholdClickListener parent;

    ThresholdSeekBarListener(final ThresholdClickListener parent)
    {
        this.parent = parent;
    }

    @Override public final void onProgressChanged(final SeekBar seekBar, final int progress,
                                                  final boolean fromUser)
    {
        // Progress is offset by the minimum brightness, so progress 100 with a minimum of 20 shows
        // 120.
        parent.fragment.parent.activity.seekBarItem.getDescription().setText(
                BatteryMessages.formatPercent(progress + parent.fragment.parent.batteryInfo
                        .getMinBright()));
    }

    @Override public final void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    @Override public final void onStopTrackingTouch(final SeekBar seekBar)
    {
        // Saved as a positive value with the minimum added back; a checked toggle keeps the seek
        // bar disabled.
        parent.fragment.parent.settings.setBrightness(
                seekBar.getProgress() + parent.fragment.parent.batteryInfo.getMinBright(), true);
        parent.fragment.parent.adapter.notifyDataSetChanged();
    }
}
