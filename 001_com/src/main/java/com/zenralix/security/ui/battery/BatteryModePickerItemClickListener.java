/*
 * Handles a pick in the mode picker dialog. It reads the tapped row from the activity's appAdapter
 * and shows the mode name in the given text view. It then writes the mode id into the schedule, as
 * the enter id when isStart is true or the exit id otherwise.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class BatteryModePickerItemClickListener implements
        OnItemClickListener
{
    final BatteryNightModeEditorActivity activity;

    private final boolean isStart;
    private final TextView textView;
    private final BaseAlertDialog dialog;

    BatteryModePickerItemClickListener(BatteryNightModeEditorActivity activity,
            TextView textView, boolean isStart, BaseAlertDialog dialog)
    {
        this.activity = activity;

        this.textView = textView;
        this.isStart = isStart;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // CursorAdapter.getItem returns the adapter's cursor moved to this position, or null when
        // the adapter holds no cursor.
        Cursor c = (Cursor) activity.appAdapter.getItem(position);
        if (c != null)
        {
            BatteryMode mode = new BatteryMode(c);
            textView.setText(mode.getModeName());
            if (isStart)
            {
                activity.schedule.setEnterId(mode.getId());
            } else
            {
                activity.schedule.setExitId(mode.getId());
            }
        }
        // The dialog closes whether or not a mode was read, so a null cursor leaves both the text
        // and the schedule unchanged.
        dialog.dismiss();
    }
}
