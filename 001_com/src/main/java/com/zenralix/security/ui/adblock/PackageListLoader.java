/*
 * Splits the installed packages into user apps and system apps in the background and hands the
 * pair to the UI as a loader result. One registration covers package add, remove and change, and
 * another covers apps on external storage becoming available or unavailable. Both mark the content
 * changed, so a started loader reloads. Results are cached, redelivered on start and ignored once
 * the loader is reset, and onReset unregisters the receiver.
 */
package com.zenralix.security.ui.adblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.List;

final class PackageListLoader extends AsyncTaskLoader {
    private List              results;

    private BroadcastReceiver receiver = new PackageChangeReceiver(this);

    public PackageListLoader(Context context) {
        super(context);

        IntentFilter pkgIntentfilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        pkgIntentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        pkgIntentfilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so the filter must name the scheme to
        // match them.
        pkgIntentfilter.addDataScheme("package");
        getContext().registerReceiver(receiver, pkgIntentfilter);

        // Kept separate because the external storage broadcasts carry no data URI, and a filter
        // with a data scheme would not match them.
        IntentFilter sdcardIntentfilter = new IntentFilter();
        sdcardIntentfilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        sdcardIntentfilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        getContext().registerReceiver(receiver, sdcardIntentfilter);
    }

    private void setResults(List data) {
        // Discards a result that finishes after reset, so a dropped loader neither stores nor
        // delivers it.
        if (isReset()) return;

        results = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public final void deliverResult(Object data) {
        setResults((List) data);
    }

    @Override
    public final Object loadInBackground() {
        List<List<AppPackageFile>> dataList = new ArrayList<List<AppPackageFile>>();
        List<AppPackageFile> userApps = new ArrayList<AppPackageFile>();
        List<AppPackageFile> systemApps = new ArrayList<AppPackageFile>();

        // Index 0 holds user apps and index 1 holds system apps; AdwareReportAdapter titles groups
        // by these positions.
        dataList.add(0, userApps);
        dataList.add(1, systemApps);

        // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled with their data kept.
        List<PackageInfo> pkgList = new PackageManagerWrapper(getContext()).getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // A null package list makes the whole result null rather than two empty groups.
        if (pkgList == null) return null;
        for (PackageInfo info : pkgList) {
            // Packages with no source path are left out of both groups.
            if (!TextUtils.isEmpty(info.applicationInfo.sourceDir)) {
                AppPackageFile appInfo = new AppPackageFile(info);
                boolean isSystem = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystem) {
                    systemApps.add(appInfo);
                }
                else {
                    userApps.add(appInfo);
                }
            }
        }

        return dataList;
    }

    @Override
    protected final void onReset() {
        getContext().unregisterReceiver(receiver);
    }

    @Override
    protected final void onStartLoading() {
        if (results != null) {
            setResults(results);
        }

        if (results == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }
}
