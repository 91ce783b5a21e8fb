/*
 * A loader that returns every installed package, with flags 8192 (GET_UNINSTALLED_PACKAGES),
 * wrapped as an AppPackageFile. A null or empty package list yields a new empty list, never null.
 * A package whose wrapper constructor throws is skipped, so the result can be shorter than the
 * package list. A PackageIntentReceiver is created when loading starts and is unregistered and
 * dropped on reset, so each start after a reset gets a new one.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.List;

public final class LoaderAppInstalled extends ResultLoader {
    PackageIntentReceiver receiver;

    public LoaderAppInstalled(Context context) {
        super(context);
    }

    public final List loadData() {
        List installedPackages = new PackageManagerWrapper(this.getContext()).getInstalledPackages(8192);
        if(installedPackages != null) {
            if(installedPackages.size() == 0) {
                }
            else {
                // The returned context is discarded, and this call has no effect on the result.
                this.getContext();
                List apps = new ArrayList(installedPackages.size());
                int i;
                for(i = 0; i < installedPackages.size(); ++i) {
                    try {
                        apps.add(new AppPackageFile(((PackageInfo)installedPackages.get(i))));
                    }
                    catch(Exception e) {
                    }
                }

                return apps;
            }

            return new ArrayList();
        }

        return new ArrayList();
    }

    protected final void onReset() {
        super.onReset();
        if(this.receiver != null) {
            this.getContext().unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /**
     * The receiver is created at most once per start/reset cycle, before the base class starts
     * loading.
     */
    protected final void onStartLoading() {
        if(this.receiver == null) {
            this.receiver = new PackageIntentReceiver(this);
        }

        super.onStartLoading();
    }
}
