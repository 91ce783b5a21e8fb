/*
 * Opens the trigger editor with no extra_id, unlike the edit path, which passes the row id of an
 * existing trigger.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;

final class AddTriggerClickListener implements View.OnClickListener
{
    final BatteryTriggerModeListActivity activity;

    AddTriggerClickListener(BatteryTriggerModeListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.startActivity(new Intent(this.activity, BatteryTriggerModeEditorActivity.class));
    }
}
