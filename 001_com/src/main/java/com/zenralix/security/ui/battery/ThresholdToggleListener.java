/*
 * Keeps the brightness level but flips its sign to record the toggle. For a level of 120, checked
 * stores -120 and unchecked stores 120. The seek bar is disabled while the toggle is checked, and
 * the adapter redraws.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;

final class ThresholdToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final ThresholdClickListener parent;

    ThresholdToggleListener(final ThresholdClickListener parent)
    {
        this.parent = parent;
    }

    @Override public final void onCheckedChanged(final CompoundButton compoundButton,
                                                 final boolean checked)
    {
        final int value = Math.abs(parent.fragment.parent.settings.getBrightness());
        parent.fragment.parent.settings.setBrightness(checked ? -value : value, true);
        parent.fragment.parent.activity.seekBarItem.setSeekBarEnabled(!checked);
        parent.fragment.parent.adapter.notifyDataSetChanged();
    }
}
