/*
 * Receives callbacks from the adware scan thread and forwards them to AdwareScanFragment. Progress
 * and finish go as messages 0 and 1 to the fragment's uiHandler. The adware counter update and the
 * start animation are posted as runnables. The count of apps handled is kept in the fragment's
 * scanState.
 */
package com.zenralix.security.ui.adblock;

import android.content.Context;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.adblock.AdwareScanThread;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.utility.AppPackageFile;

final class AdwareScanListener extends AdwareScanThread {

    final AdwareScanFragment fragment;
    boolean                  scanActive = true;

    public AdwareScanListener(AdwareScanFragment adwareScanFragment, Context ctx) {
        super(ctx);
        fragment = adwareScanFragment;
    }

    /** Stops a running task without its finish message. */
    static void interruptScan(AdwareScanListener task) {
        task.scanActive = false;
        task.interrupt();
    }

    @Override
    public final void onItemScanned(int index, AppPackageFile appFile, AdwareResult result) {
        try {
            if (result.isAdware) fragment.getActivity().runOnUiThread(new CounterUpdateTask(this));

            appFile.setTag(result);
            fragment.uiHandler.obtainMessage(0, index, 0, appFile).sendToTarget();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onScanStart() {
        fragment.uiHandler.post(new StartAnimationTask(this));
    }

    @Override
    public final void onBeforeEachApp() {
        // Counts apps as they come up; ScanMessageHandler shows this count against totalCount.
        fragment.scanState++;
    }

    @Override
    public final void onScanEnd() {
        if (SettingsStore.getBoolean2("adblock_require_rescan")) {
            SettingsStore.setBoolean("adblock_require_rescan", false);
        }

        // With scanActive false, no finish message is sent, so stopScan and showListFragment are
        // skipped; the rescan flag is still cleared.
        if (scanActive) fragment.uiHandler.obtainMessage(1).sendToTarget();
    }

}
