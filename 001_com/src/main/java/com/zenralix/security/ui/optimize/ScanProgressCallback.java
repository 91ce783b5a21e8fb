/*
 * Scan callback that posts each reported name to the UI thread for display in the scanning text;
 * it returns false on every call.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.service.optimizer.CacheCleanCallback;

final class ScanProgressCallback implements CacheCleanCallback {

  ScanProgressCallback(CacheClearViewActivity activity) {

    this.activity = activity;
  }

  final CacheClearViewActivity activity;

  @Override public final boolean onScanPath(String packageName) {

    activity.runOnUiThread(new ShowScanPathRunnable(this, packageName));
    return false;
  }
}
