/*
 * Drives the apk scan through the support LoaderManager. onCreateLoader shows the loading view,
 * reloads storagePaths and returns an ApkScanTask that searches those paths for the ".apk" suffix
 * and reports through activity.scanListener. When the load finishes, or the loading view is
 * clicked, sortAndRefresh sorts every group by sortMode, rebuilds the category and header views,
 * records the time in SettingsStore and hides the loading view. onLoaderReset empties the seven
 * groups.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.animation.AnimationUtils;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.softmanager.internal.ApkScanTask;
import com.zenralix.security.utility.FileComparator;
import com.zenralix.security.utility.ModifiedTimeComparator;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.NativeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class ApkLoaderCallbacks implements LoaderManager.LoaderCallbacks
{

    final SDApkHelperActivity activity;

    ApkLoaderCallbacks(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    final void sortAndRefresh()
    {
        // Choices are cleared before sorting because checked positions would point at different
        // files once the lists are reordered. Mode 2 is ListView.CHOICE_MODE_MULTIPLE.
        activity.listContainer.getListView().clearChoices();
        activity.listContainer.getListView().setChoiceMode(2);
        NameComparator namecomparator = new NameComparator();
        Comparator comparator;
        if(activity.sortMode == 1)
            comparator = new FileComparator();
        else
        if(activity.sortMode == 2)
            comparator = new ModifiedTimeComparator();
        else
            comparator = namecomparator;
        for(Iterator iterator = activity.groups.iterator(); iterator.hasNext();)
            Collections.sort((List)iterator.next(), comparator);

        SDApkHelperActivity.refreshCategoryList(activity);
        SDApkHelperActivity.updateHeaderText(activity);
        activity.adapter.notifyDataSetChanged();
        // Stores the completion time, in milliseconds, under OptimizeSdapkTime.
        SettingsStore.setLong("OptimizeSdapkTime", System.currentTimeMillis());
        activity.findViewById(0x7f0d0149).setVisibility(0);
        activity.listContainer.hideLoadingScreen();
        activity.loadingView.startAnimation(AnimationUtils.loadAnimation(activity, 0x7f04000f));
        activity.loadingView.setVisibility(8);
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        activity.loadingView.setVisibility(0);
        activity.loadingView.startAnimation(AnimationUtils.loadAnimation(activity, 0x7f04000d));
        activity.loadingView.setOnClickListener(new RetryLoadClickListener(this));
        // Clearing first keeps repeated loads from adding duplicate paths. The adapter compares
        // file paths against the first entry of this shared list.
        activity.storagePaths.clear();
        activity.storagePaths.addAll(NativeUtils.getStoragePaths());
        return new ApkScanTask(activity, activity.storagePaths, ".apk", false, activity.scanListener);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj)
    {
        sortAndRefresh();
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        // Clears groups 0 through 6, the seven categories used across these classes, and then
        // drops list choices that no longer point at anything.
        int i = 0;
        do
        {
            if(i >= 7)
            {
                activity.listContainer.getListView().clearChoices();
                return;
            }
            activity.groups.get(i).clear();
            i++;
        } while(true);
    }
}
