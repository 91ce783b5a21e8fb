/*
 * Runs on the UI thread after ProcessKillWorker finishes. It drops the killed apps from the list,
 * reports the freed memory and resets the selection UI.
 */
package com.zenralix.security.ui.optimize;

import android.text.format.Formatter;
import android.widget.Toast;

import java.util.HashSet;

final class KillResultUpdater implements Runnable {
    final ProcessKillWorker worker;
    /**
     * Holds package names, as collected in TaskManagerActivity.onActionClick.
     */
    private final HashSet selectedPids;
    private final long freedBytes;
    private final int killedCount;

    KillResultUpdater(ProcessKillWorker workerRunnable, HashSet hashSet, long l1, int j) {
        worker = workerRunnable;
        selectedPids = hashSet;
        freedBytes = l1;
        killedCount = j;
    }

    @Override
    public final void run() {
        //清理完后还剩下多少APP
        for (int i = 0; i < worker.activity.processes.size(); i++) {
            ProcessEntry processEntry = (ProcessEntry) worker.activity.processes.get(i);
            // After a removal at i, the next entry shifts into slot i, so i is stepped back to
            // examine it.
            if( selectedPids.contains(processEntry.appInfo.getPackageName()) ){
                worker.activity.processes.remove(i);
                i--;
            }
        }

        worker.activity.adapter.notifyDataSetChanged();

        // The toast appears only when some memory was freed. killedCount is the size of the
        // requested set.
        if (freedBytes > 0) {
            Toast.makeText(worker.activity,
                    worker.activity.getString(2131232501, new Object[]{killedCount,
                            Formatter.formatShortFileSize(worker.activity, freedBytes)}),
                    Toast.LENGTH_LONG).show();
        }
        worker.activity.actionBarView.setChecked(false);
        worker.activity.updateHipsButton();
        // Closes the dialog shown in onActionClick, which must have run before this.
        worker.activity.loadingDialog.dismiss();
    }
}
