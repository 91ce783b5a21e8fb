/*
 * Keeps one weekday bit of the schedule's repeat mask in step with its toggle and colours the
 * toggle's text. Checking ORs the flag in and unchecking ANDs it out. For example, a mask of 7
 * with flag 2 unchecked becomes 7 & ~2 = 5, and checking it again gives 5 | 2 = 7. Bits outside
 * the flag are left as they were.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.ui.widgets.ToggleButtonEx;

final class WeekdayToggleListener implements OnCheckedChangeListener
{
    final BatteryNightModeEditorView panel;

    private final int                        flag;
    private final ToggleButtonEx             toggle;

    WeekdayToggleListener(BatteryNightModeEditorView panel, int flag,
            ToggleButtonEx toggle)
    {
        this.panel = panel;

        this.flag = flag;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if (isChecked)
        {
            panel.activity.schedule.setRepeat(panel.activity.schedule.getRepeat() | flag);
            toggle.setTextColor(panel.enabledColor);
        } else
        {
            panel.activity.schedule
                    .setRepeat(panel.activity.schedule.getRepeat() & ~flag);
            toggle.setTextColor(panel.disabledColor);
        }
    }
}
