/*
 * Runs on the UI thread once ItemStateUpdater has applied its rule changes. It redraws the app
 * list and then closes the progress dialog.
 */
package com.zenralix.security.ui.softmanager;

final class AdapterRefreshRunnable
    implements Runnable
{

    final ItemStateUpdater task;

    AdapterRefreshRunnable(ItemStateUpdater itemstateupdater)
    {
        task = itemstateupdater;
    }

    @Override
    public final void run()
    {
        task.owner.owner.activity.adapter.notifyDataSetChanged();
        task.owner.owner.activity.progressDialog.dismiss();
    }
}
