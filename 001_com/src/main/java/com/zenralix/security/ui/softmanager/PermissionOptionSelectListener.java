/*
 * Handles a pick in the option dialog. If at least two groups exist and the first holds any app,
 * it shows the progress dialog, runs PolicyApplyTask with the chosen index on a new thread and
 * closes the picker. Otherwise the tap does nothing.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class PermissionOptionSelectListener
    implements DialogInterface.OnClickListener
{
    final PermissionActionListener parent;

    PermissionOptionSelectListener(PermissionActionListener permissionactionlistener)
    {
        parent = permissionactionlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(parent.activity.groups.size() >= 2 && ((List)((AppGroup)parent.activity.groups.get(0)).second).size() > 0)
        {
            parent.activity.progressDialog.show();
            (new Thread(new PolicyApplyTask(this, i))).start();
            dialoginterface.dismiss();
        }
    }
}
