/*
 * On a click on the loading view, abandons loader 0 and shows whatever has been collected so far
 * through sortAndRefresh.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener
{
    final ApkLoaderCallbacks parent;

    RetryLoadClickListener(ApkLoaderCallbacks apkloadercallbacks)
    {
        parent = apkloadercallbacks;
    }

    @Override
    public final void onClick(View view)
    {
        parent.activity.getSupportLoaderManager().getLoader(0).abandon();
        parent.sortAndRefresh();
    }
}
