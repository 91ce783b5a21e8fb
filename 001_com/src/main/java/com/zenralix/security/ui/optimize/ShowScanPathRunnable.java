/*
 * Shows the scanning text followed by the reported name. It runs on the UI thread, posted by
 * ScanProgressCallback, whose instance is held in the field named adapter.
 */
package com.zenralix.security.ui.optimize;

import android.view.View;

import com.zenralix.security.R;

final class ShowScanPathRunnable implements Runnable {
  final ScanProgressCallback adapter;

  ShowScanPathRunnable(ScanProgressCallback adapter, String text2) {

    this.adapter = adapter;
    text = text2;
  }

  private final String text;

  @Override public final void run() {

    adapter.activity.sizeText.setVisibility(View.VISIBLE);
    adapter.activity.sizeText.setText(adapter.activity.getString(R.string.cache_clear_scanning)
      + text);
  }
}
