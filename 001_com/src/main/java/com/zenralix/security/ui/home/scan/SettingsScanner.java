/*
 * Checks five stored on/off settings and the time since the last update check, producing one item
 * for each. A failing check gets a non-zero status and is reported at once through onProgress, so
 * its score is deducted; a passing one only gets result text. The final onItemAdded passes no
 * item, so it only advances progress by the limit for 100.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.TimeUtils;

import java.util.ArrayList;
import java.util.List;

final class SettingsScanner implements Scanner {
	final ScanController owner;
	SettingsScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		String detail;
		List items = new ArrayList();
		ScanItem item = new ScanItem(
				1,
				context.getString(R.string.scan_item_setting_hips));
		// This is the scanner's only progress message; the later onProgress calls pass an empty
		// message together with the failed item.
		callback.onProgress(
				0,
				context.getString(R.string.scan_detail_enabled_setting),
				null);
		if (SettingsStore.getBoolean2("enable_hips_service")) {
			detail = context
					.getString(R.string.scan_result_status_enabled);
			item.setResultText(detail);
			item.setStatus(0);
		} else {
			detail = context
					.getString(R.string.scan_result_status_disabled);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		}
		items.add(item);
		item = new ScanItem(
				3,
				context.getString(R.string.scan_item_setting_upload));
		if (SettingsStore.getBoolean2("enable_anonymous_report")) {
			detail = context
					.getString(R.string.scan_result_status_enabled);
			item.setResultText(detail);
			item.setStatus(0);
		} else {
			detail = context
					.getString(R.string.scan_result_status_disabled);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		}
		items.add(item);
		item = new ScanItem(
				6,
				context.getString(R.string.antivirus_config_realtime_title));
		if (SettingsStore.getBoolean2("scan_realtimescan")) {
			detail = context
					.getString(R.string.scan_result_status_enabled);
			item.setResultText(detail);
			item.setStatus(0);
		} else {
			detail = context
					.getString(R.string.scan_result_status_disabled);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		}
		items.add(item);
		// The real auto-start state is read and copied into the stored setting when the two
		// differ, so the item always shows the real state.
		boolean autoStartChecked = AutoStartUtils
				.isAutoStartEnabled(context);
		if (SettingsStore.getBoolean2("enable_auto_start") != autoStartChecked) {
			SettingsStore.setBoolean(
					"enable_auto_start", autoStartChecked);
		}
		item = new ScanItem(
				4,
				context.getString(R.string.scan_item_setting_auto_start));
		if (autoStartChecked) {
			detail = context.getString(R.string.scan_result_status_enabled);
			item.setResultText(detail);
			item.setStatus(0);
		} else {
			detail = context.getString(R.string.scan_result_status_disabled);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		}
		items.add(item);
		item = new ScanItem(
				2,
				context.getString(R.string.scan_item_setting_phone_firewall));
		if (SettingsStore.getBoolean2("enable_phone_firewall")) {
			detail = context
					.getString(R.string.scan_result_status_enabled);
			item.setResultText(detail);
			item.setStatus(0);
		} else {
			detail = context
					.getString(R.string.scan_result_status_disabled);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		}
		items.add(item);
		// The stored value and today are compared as day counts, and the label shows their
		// absolute difference.
		int lastUpdateTime = SettingsStore
				.getInt2("last_update_check");
		int today = TimeUtils.daysSinceEpoch(null);
		item = new ScanItem(
				5,
				context.getString(R.string.scan_item_setting_update_lbe,
						new Object[] { Integer.valueOf(Math.abs(today
								- lastUpdateTime)) }));
		// Zero means no update check is recorded and yields status 2; otherwise more than seven
		// days yields status 1, so with the last check at 100, today at 108 fails and today at 107
		// passes.
		if (lastUpdateTime == 0) {
			item.setSummary(context.getString(R.string.scan_msg_setting_update_detail_first_use));
			detail = context.getString(R.string.scan_result_status_update);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(2);
			callback.onProgress(0, "", item);
		} else if (today - lastUpdateTime > 7) {
			detail = context.getString(R.string.scan_result_status_update);
			item.setFinished(true);
			item.setDetail(detail);
			item.setStatus(1);
			callback.onProgress(0, "", item);
		} else {
			detail = context.getString(R.string.scan_result_status_perfect);
			item.setResultText(detail);
			item.setStatus(0);
		}
		items.add(item);
		// Failed items were already deducted through onProgress, so null is passed here to avoid
		// deducting them twice.
		callback.onItemAdded(null,
				100);
		return items;
	}
}
