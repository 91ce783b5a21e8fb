/*
 * Saves a trigger's enabled state when its list switch changes. The rule comes from the tag set by
 * the cursor adapter.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;

import com.zenralix.security.service.battery.data.BatteryRule;

final class TriggerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final TriggerModeCursorAdapter parent;

    TriggerCheckedChangeListener(TriggerModeCursorAdapter parent)
    {
        super();
        this.parent = parent;
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        BatteryRule rule = (BatteryRule)button.getTag();
        // The row is written only when the new state differs from the rule's, so setting the
        // switch to its current value writes nothing.
        if(rule != null && checked != rule.isEnabled()) {
            rule.setEnabled(checked);
            this.parent.activity.getContentResolver().update(rule.getUri(), rule.toContentValues(), null, null);
        }
    }
}
