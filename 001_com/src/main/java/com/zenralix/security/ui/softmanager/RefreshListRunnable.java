/*
 * Clears check marks, redraws the rows and header, and then dismisses the activity's progress
 * dialog. All of this touches views, so it belongs on the UI thread.
 */
package com.zenralix.security.ui.softmanager;

final class RefreshListRunnable implements Runnable
{
    final SDApkHelperActivity activity;

    RefreshListRunnable(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void run()
    {
        activity.listContainer.getListView().clearChoices();
        activity.adapter.notifyDataSetChanged();
        SDApkHelperActivity.updateHeaderText(activity);
        activity.dialog.dismiss();
    }
}
