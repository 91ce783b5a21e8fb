/*
 * Opens a brightness dialog for the entry of rank 3, with a seek bar for the level and a toggle
 * whose state is kept as the sign of the stored brightness. ThresholdSeekBarListener and
 * ThresholdToggleListener save the changes and refresh the adapter.
 */
package com.zenralix.security.ui.battery;

import android.view.View;

import com.zenralix.security.ui.battery.internal.SeekBarItem;
import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ThresholdClickListener implements View.OnClickListener
{
    final ConsumerAdapter fragment;

    ThresholdClickListener(final ConsumerAdapter fragment)
    {
        this.fragment = fragment;
    }

    @Override public final void onClick(final View v)
    {
        final SortedEntry entry = (SortedEntry) v.getTag();
        // Untagged views and other ranks are ignored.
        if (entry == null || entry.rank != 3) return;

        fragment.parent.activity.seekBarItem = new SeekBarItem(fragment.parent.activity);
        fragment.parent.activity.seekBarItem.showButton();
        // Progress 0 stands for the minimum brightness, and the top of the range stands for 255.
        fragment.parent.activity.seekBarItem.getSeekBar()
                .setMax(255 - fragment.parent.batteryInfo.getMinBright());
        fragment.parent.activity.seekBarItem.getSeekBar()
                .setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        fragment.parent.activity.seekBarItem.getToggleButtonEx()
                .setButtonDrawable(2130837640);
        fragment.parent.activity.seekBarItem.getToggleButtonEx().setText(2131231361);
        fragment.parent.activity.seekBarItem.getToggleButtonEx()
                .setOnCheckedChangeListener(new ThresholdToggleListener(this));
        // The listeners are attached before these initial values are set, so setting the values
        // can fire them. For example, a minimum of 20 and a stored value of -120 give a checked
        // toggle and progress 100 on a range of 235.
        fragment.parent.activity.seekBarItem.getToggleButtonEx()
                .setChecked(fragment.parent.settings.getBrightness() < 0);
        fragment.parent.activity.seekBarItem.getSeekBar().setProgress(
                Math.abs(fragment.parent.settings.getBrightness()) - fragment.parent.batteryInfo
                        .getMinBright());
        new DialogBuilder(fragment.parent.activity).setMessage(2131231167)
                .setCustomView(fragment.parent.activity.seekBarItem)
                .setNegativeButton(android.R.string.ok, null).create().show();
    }
}
