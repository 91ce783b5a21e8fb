/*
 * Opens the trigger editor for the tapped row, passing the rule's row id as extra_id. A view
 * without a rule tag does nothing.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.service.battery.data.BatteryRule;

final class TriggerEditClickListener implements View.OnClickListener
{
    final TriggerModeCursorAdapter parent;

    TriggerEditClickListener(TriggerModeCursorAdapter parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        BatteryRule rule = (BatteryRule)view.getTag();
        if(rule != null) {
            this.parent.activity.startActivity(new Intent(this.parent.activity, BatteryTriggerModeEditorActivity.class).putExtra("extra_id", rule.getRowId()));
        }
    }
}
