/*
 * Background step that either enables or installs a recycled APK, then posts a
 * FinishOperationRunnable to the UI thread. If the installed package's sourceDir equals this
 * file's path, the file is the installed copy. enableApp then runs, and its result decides between
 * a reload and the failure toast. Otherwise the file is installed. A result of 1 deletes the
 * recycled copy and reloads, and any other result shows the failure toast.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.pm.PackageInfo;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageOps;

final class MoveTaskRunnable implements Runnable {
    final MoveClickListener clickListener;
    private final AppPackageFile            appInfo;

    MoveTaskRunnable(MoveClickListener clickListener, AppPackageFile appInfo) {
        super();
        this.clickListener = clickListener;
        this.appInfo = appInfo;
    }

    public final void run() {
        boolean updateListView = false;
        try {
            PackageInfo packageInfo = this.clickListener.adapter.fragment.getActivity()
                    .getPackageManager()
                    .getPackageInfo(this.appInfo.getPackageName(),
                            8704);
            // A missing package or any other lookup error falls through to the install path.
            if(this.appInfo.getAbsolutePath().equals(packageInfo.applicationInfo.sourceDir)) {
                updateListView = true;
            }
        } catch(Exception e) {
        	updateListView = false;
        }

        if(updateListView) {
            // enableApp runs here on the worker thread, and only its boolean result is passed to
            // the UI thread.
            this.clickListener.adapter.fragment.getActivity().runOnUiThread(new FinishOperationRunnable(this.clickListener.adapter.fragment, PackageOps.enableApp(this.clickListener.adapter.fragment.getActivity(), this.appInfo)));
        } else {
            // The recycled copy is deleted only after a result of 1, so a failed install keeps the
            // file in the list.
            if(PackageOps.installFromFile(this.clickListener.adapter.fragment.getActivity(), this.appInfo) == 1) {
                PackageOps.deleteRecycled(this.clickListener.adapter.fragment.getActivity(), this.appInfo);
                this.clickListener.adapter.fragment.getActivity().runOnUiThread(new FinishOperationRunnable(this.clickListener.adapter.fragment, true));
            } else {
                this.clickListener.adapter.fragment.getActivity().runOnUiThread(new FinishOperationRunnable(this.clickListener.adapter.fragment, false));
            }
        }
    }
}
