/*
 * Receives the list of PackageInfoItem objects from AutostartAppLoader and splits it between the
 * activity's two views according to each application's system flag.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.optimize.fragments.PackageInfoItem;

import java.util.Iterator;
import java.util.List;

// referenced by: com.zenralix.security.ui.optimize.AutoBlockActivity

final class AutoBlockLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final AutoBlockActivity activity;

    AutoBlockLoaderCallbacks(AutoBlockActivity loaderCallbacks) {
        activity = loaderCallbacks;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        // The id and bundle are ignored, and every request yields a new AutostartAppLoader bound
        // to the activity.
        return new AutostartAppLoader(activity);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {
        List list = (List) o;
        Iterator iterator;
        try {
            // Both views are emptied first, so a repeated load replaces their contents rather than
            // appending to them.
            activity.fragments[0].setData(null);
            activity.fragments[1].setData(null);
            iterator = list.iterator();
            while (iterator.hasNext()) {
                PackageInfoItem item = (PackageInfoItem) iterator.next();
                // Bit 0 of ApplicationInfo.flags is FLAG_SYSTEM. When it is clear the item is a
                // user app and goes to index 0; when it is set the item goes to index 1.
                if ((item.getPackageInfo2().applicationInfo.flags & 1) == 0) {
                    activity.fragments[0].addData(item);
                } else {
                    activity.fragments[1].addData(item);
                }
            }
            activity.fragments[0].notifyDataSetChanged();
            activity.fragments[1].notifyDataSetChanged();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Empties both views when the loader's data is discarded.
        activity.fragments[0].setData(null);
        activity.fragments[1].setData(null);
    }
}
