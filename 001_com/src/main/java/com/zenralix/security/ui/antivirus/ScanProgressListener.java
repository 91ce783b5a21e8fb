/*
 * Callbacks that VirusScanLoader calls from its background load to report the total count, each
 * app's icon and label, and per-item progress.
 */
package com.zenralix.security.ui.antivirus;

import android.graphics.drawable.Drawable;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;

interface ScanProgressListener {
	void onAppInfo(Drawable icon, CharSequence label);

	void onProgress(int index, int total, String path, VirusResultItem result);

	void onTotalCount(int total);
}
