package com.zenralix.security.ui.antivirus;

import android.graphics.drawable.Drawable;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;

/**
 * Progress and app info reach the UI only as handler messages 0, 1 and 2. onTotalCount is the one
 * place that sets the bar directly.
 */
final class ScanCallback implements ScanProgressListener {

	final VirusScanActivity activity;

	ScanCallback(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTotalCount(int total) {
		this.activity.progressBar.setMax(total);
	}

	@Override
	public final void onProgress(int total, int current, String pkg,
			VirusResultItem item) {
			this.activity.handler.obtainMessage(0,
                    new ScanEntry(this.activity, total, current, pkg, item))
                    .sendToTarget();

        // Message 0 goes out for every step. Message 2 follows whenever a result is passed, which
        // the scan does after every package it scans, clean or not, so each one joins the list.
        if (item != null) {
            this.activity.handler.obtainMessage(2, new ScanEntry(this.activity, total, current, pkg, item))
                    .sendToTarget();
        }
	}

	@Override
	public final void onAppInfo(Drawable icon, CharSequence label) {
		this.activity.handler.obtainMessage(1, new ScanEntry(this.activity, icon,
				label)).sendToTarget();
	}
}
