/*
 * Asks for confirmation before deleting the edited trigger. Only the positive button leads to
 * DeleteTriggerConfirmListener. The negative button has no listener, so choosing it deletes
 * nothing.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class DeleteTriggerListener implements ActionListener
{
    final BatteryTriggerModeEditorActivity activity;

    DeleteTriggerListener(BatteryTriggerModeEditorActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onActionClick(ActionItem item)
    {
        new DialogBuilder(this.activity).setMessage(2131231003).setTitle(2131231004).setPositiveButton(17039370, new DeleteTriggerConfirmListener(this)).setNegativeButton(17039360, null).create().show();
    }
}
