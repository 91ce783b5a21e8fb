/*
 * Listens for removed packages on behalf of CheckResultDetailActivity. When the adapter reports
 * that the removed app was a listed virus, it re-runs the type 11 item so the results update.
 */
package com.zenralix.security.ui.home.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageRemovedReceiver extends BroadcastReceiver {
	PackageRemovedReceiver(CheckResultDetailActivity checkResultDetailActivity) {
		super();
		activity = checkResultDetailActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// For a package: URI, the scheme-specific part is the bare package name.
		String pkgName = intent.getData().getSchemeSpecificPart();
		if (activity.adapter != null
				&& activity.adapter.markVirusFixed(pkgName))
			activity.runScanItem(new ScanItem(11, ""));
	}

	final CheckResultDetailActivity activity;
}
