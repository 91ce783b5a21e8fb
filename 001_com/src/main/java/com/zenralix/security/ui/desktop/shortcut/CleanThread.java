/*
 * Runs the cleanup off the UI thread, holds the result for one more second, then posts it to the
 * activity through CleanResultRunnable.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.os.SystemClock;
import android.util.Pair;

import com.zenralix.security.service.optimizer.OptimizerHelper;

final class CleanThread extends Thread {
    final CleanActivity activity;

    CleanThread(CleanActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        // The Pair is read later as (first, Long byte count).
        Pair result = OptimizerHelper.cleanAndMeasure(activity, false);
        SystemClock.sleep(1000);
        activity.runOnUiThread(new CleanResultRunnable(this, result));
    }
}
