/*
 * On confirmation, shows the activity's dialog, then deletes each checked apk file and removes it
 * from all seven category groups. Finally updateSelectionState refreshes the screen.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

import com.zenralix.security.utility.AppPackageFile;

import java.util.Iterator;

final class DeleteConfirmListener
    implements DialogInterface.OnClickListener
{
    final SDApkHelperActivity activity;

    DeleteConfirmListener(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.dialog.show();
        // getCheckedItems returns a new list built before any removal, so shrinking the groups
        // does not disturb this loop.
        for(Iterator iterator = activity.adapter.getCheckedItems().iterator(); iterator.hasNext();)
        {
            AppPackageFile apppackagefile = (AppPackageFile)iterator.next();
            apppackagefile.delete();
            for(int j = 0; j < 7; j++)
                activity.groups.get(j).remove(apppackagefile);
        }

        SDApkHelperActivity.updateSelectionState(activity);
    }
}
