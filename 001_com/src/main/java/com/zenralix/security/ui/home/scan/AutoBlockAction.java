/*
 * Opens AutoBlockActivity, then marks the scan item as handled with status 0, a done result and an
 * auto-clear summary. It calls ScanController.kill() before returning the same item.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.optimize.AutoBlockActivity;

final class AutoBlockAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem item) {
		Intent intent = new Intent(context, AutoBlockActivity.class);
		context.startActivity(intent);
		item.setFinished(false);
		item.setSummary(context.getString(R.string.scan_autoclear_summary));
		item.setStatus(0);
		item.setResultText(context
				.getString(R.string.general_status_done));
		ScanController.kill();
		return item;
	}
}
