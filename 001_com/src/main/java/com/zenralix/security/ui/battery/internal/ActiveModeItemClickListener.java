/*
 * Handles a pick in the battery mode list: the row at the tapped position becomes the owner's
 * active mode, and its name goes into the description through an HTML-formatted string.
 */
package com.zenralix.security.ui.battery.internal;

import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class ActiveModeItemClickListener implements AdapterView.OnItemClickListener {
    ActiveModeItemClickListener(TriggerActionEditorView triggeractioneditorview,
            BaseAlertDialog basealertdialog) {
        owner = triggeractioneditorview;
        dialog = basealertdialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Cursor c = (Cursor) owner.listAdapter.getItem(position);
        // With no row for the position, the earlier selection, description and duration stay as
        // they were, but the dialog still closes below.
        if (c != null) {
            owner.activeModeItem = new BatteryMode(c);
            owner.activemodeDes.setText(Html.fromHtml(owner.getContext().getString(R.string.str_battery_trigger_active_mode_active,
                    new Object[] {
                            owner.activeModeItem.getModeName()
                    })));
            // The mode id is stored as the builder's duration, which ActiveModeButtonClickListener
            // checks with hasDuration to decide whether to reopen the picker.
            owner.builder.setDuration(owner.activeModeItem.getId());
        }
        dialog.dismiss();
    }

    private final BaseAlertDialog dialog;
    final TriggerActionEditorView owner;
}
