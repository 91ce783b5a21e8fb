/*
 * Finishes an uninstall on the UI thread: it dismisses the progress dialog, deletes every record
 * of the package along with its icon file, and redraws the list.
 */
package com.zenralix.security.ui.notificationmanager;

import android.text.TextUtils;

final class RemoveItemsRunnable implements Runnable
{
    final NotificationFragment fragment;
    private final PackageRecord record;

    RemoveItemsRunnable(NotificationFragment notificationfragment, PackageRecord packagerecord)
    {
        super();
        fragment = notificationfragment;
        record = packagerecord;
    }

    public final void run()
    {
        fragment.progressDialog.dismiss();
        int i = 0;
        do
        {
            if (i >= fragment.records.size())
            {
                fragment.adapter.notifyDataSetChanged();
                return;
            }

            if (TextUtils.equals(((PackageRecord) fragment.records.get(i)).packageInfo.packageName, record.packageInfo.packageName))
            {
                ((PackageRecord) fragment.records.get(i)).iconFile.delete();
                // Decrementing after a removal keeps i on the element that moved into the freed
                // slot; with [A, B, A] for package A, index 0 is removed, B moves to 0 and is
                // checked next, then the last A is removed.
                fragment.records.remove(i--);
            }

            i++;
        } while(true);
    }
}
