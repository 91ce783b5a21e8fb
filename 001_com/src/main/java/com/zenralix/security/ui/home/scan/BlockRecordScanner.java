/*
 * Adds one item, with status 2, only when the HIPS service setting is off and RootFreeChecker
 * reports flags above zero.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.proto.RootFreeChecker;

import java.util.ArrayList;
import java.util.List;

final class BlockRecordScanner implements Scanner {
	final ScanController owner;
	BlockRecordScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		String detail;
		List items = new ArrayList();
		RootFreeChecker rootFreeChecker = new RootFreeChecker(context);
		// Otherwise the list is empty and onItemAdded is never called, so the progress offset is
		// not advanced for this scanner.
		if (!SettingsStore.getBoolean2("enable_hips_service")
				&& rootFreeChecker.getFlags() > 0) {
			ScanItem item = new ScanItem(
					106,
					context.getString(R.string.check_msg_security_rule_info));
			item.setFinished(true);
			detail = context.getString(R.string.scan_result_status_root_number);
			item.setDetail(detail);
			item.setStatus(2);
			items.add(item);
			callback.onItemAdded(item, 106
					);
		}
		return items;
	}
}
