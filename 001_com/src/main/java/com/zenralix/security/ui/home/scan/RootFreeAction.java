/*
 * Opens RootFreeActivity and at once marks the item handled with status 0, a done result and a
 * root-free summary, without waiting for that screen.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.privacy.RootFreeActivity;

final class RootFreeAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem item) {
		Intent intent = new Intent(context, RootFreeActivity.class);
		context.startActivity(intent);
		item.setFinished(false);
		item.setSummary(context.getString(R.string.scan_rootfree_summary));
		item.setStatus(0);
		item.setResultText(context
				.getString(R.string.general_status_done));
		return item;
	}
}
