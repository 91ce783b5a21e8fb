/*
 * Callback that receives CpuUsageMonitor's per-uid CPU percentages and their total.
 */
package com.zenralix.security.ui.optimize;

import android.util.SparseArray;

public interface CpuUsageListener {
  void onUsageUpdate(SparseArray sparsearray, float totalUsage);
}
