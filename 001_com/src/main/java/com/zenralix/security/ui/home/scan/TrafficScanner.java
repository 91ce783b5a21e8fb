/*
 * Reports one traffic item along one of three paths: monitoring off, no monthly plan, or this
 * cycle's usage measured against the plan. Each path calls onItemAdded with 101 once, and that
 * call deducts the score of a failed item.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.TrafficQuery;

import java.util.ArrayList;
import java.util.List;

final class TrafficScanner implements Scanner {
	final ScanController owner;
	TrafficScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		List items = new ArrayList();
		callback.onProgress(0, context
				.getString(R.string.scan_msg_traffic), null);
		String resultString = null;
		ScanItem item;
		if (!SettingsStore.getBoolean2("enable_traffic_monitor")) {
			item = new ScanItem(7,
					context.getString(R.string.scan_msg_traffic));
			item.setFinished(true);
			resultString = context.getString(R.string.scan_result_status_disabled);
			item.setDetail(resultString);
			item.setStatus(1);
			callback.onItemAdded(item,
					101);
			items.add(item);
		} else {
			long dataPlan = SettingsStore.getLong2("TrafficDataPlan");
			// A plan of -1 counts as missing and yields a status 1 item.
			if (dataPlan == -1) {
				item = new ScanItem(8,
						context.getString(R.string.scan_msg_traffic_monthly_plan));
				item.setFinished(true);
				resultString = context.getString(R.string.scan_result_status_missing);
				item.setDetail(resultString);
				item.setStatus(1);
				callback.onItemAdded(item,
						101);
				items.add(item);
			} else {
				long usage = TrafficQuery.getAdjustedCycleTraffic(context);
				item = new ScanItem(
						9,
						context.getString(R.string.scan_msg_traffic_this_month));
				// Usage at or above the plan yields status 2, and from nine tenths upward status
				// 1; with integer division a 1000 MB plan gives a 900 MB threshold, so 950 MB
				// warns and 1000 MB exceeds.
				if (usage >= dataPlan) {
					item.setSummary(context.getString(R.string.scan_msg_traffic_exceed));
					resultString = context.getString(R.string.scan_result_status_attention);
					item.setFinished(true);
					item.setDetail(resultString);
					item.setStatus(2);
				} else if (usage >= dataPlan * 9 / 10) {
					item.setSummary(context.getString(R.string.scan_msg_traffic_99_percent));
					resultString = context.getString(R.string.scan_result_status_attention);
					item.setFinished(true);
					item.setDetail(resultString);
					item.setStatus(1);
				} else {
					// Below the threshold, the formatted usage becomes the result text.
					resultString = Formatter.formatShortFileSize(context, usage);
					item.setResultText(resultString);
					item.setStatus(0);
				}
				callback.onItemAdded(item,
						101);
				items.add(item);
			}
		}
		return items;
	}

}
