/*
 * Opens a single-choice dialog of options taken from a string array resource when the action is
 * clicked. PermissionOptionSelectListener handles the choice, and -1 means no option starts
 * selected.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class PermissionActionListener
    implements ActionListener
{

    final SinglePermissionListActivity activity;

    PermissionActionListener(SinglePermissionListActivity singlepermissionlistactivity)
    {
        activity = singlepermissionlistactivity;
    }

    @Override
    public final void onActionClick(ActionItem actionitem)
    {
        String as1[];
        String as[] = activity.getResources().getStringArray(0x7f0a0025);
        // When the adapter has no group 2, the middle option is dropped and only entries 0 and 2
        // are offered, so the array needs at least three entries.
        if(activity.listAdapter.findGroup(2) == null)
        {
            as1 = new String[2];
            as1[0] = as[0];
            as1[1] = as[2];
        } else
        {
            as1 = as;
        }
        (new DialogBuilder(activity)).setMessage(0x7f080563).setSingleChoiceItems(as1, -1, new PermissionOptionSelectListener(this)).create().show();
    }
}
