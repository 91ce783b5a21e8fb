/*
 * Posts a MemoryBarUpdater to the activity's UI thread for each usage update, passing only the
 * overall usage value and ignoring the per-process map.
 */
package com.zenralix.security.ui.optimize;

import android.util.SparseArray;

final class OptimizeMemoryListener implements CpuUsageListener {
	final OptimizeMainActivity activity;

    OptimizeMemoryListener(OptimizeMainActivity optimizemainactivity)
    {
        activity = optimizemainactivity;
    }

	@Override
	public final void onUsageUpdate(SparseArray usageList, float cpuUsage) {
		activity.runOnUiThread(new MemoryBarUpdater(this, cpuUsage));
	}

}
