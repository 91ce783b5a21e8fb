/*
 * Builds the memory item in one pass and reports it through onItemAdded, which advances progress
 * by the limit for 102.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.SystemStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports one memory item: how many processes the optimizer's ProcessScanner would stop and the amount memInfo[0]
 * minus memInfo[1].
 */
final class ProcessScanner implements Scanner {
	final ScanController owner;
	ProcessScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		List items = new ArrayList();
		callback.onProgress(0, context
				.getString(R.string.scan_msg_mem_is_checking), null);
		List packageNames = new ArrayList();
		ArrayList list = new ArrayList();
		ArrayList list2 = new ArrayList();
		// The kill count is the size of the package-name list that scanProcesses fills.
		new com.zenralix.security.service.optimizer.ProcessScanner(context).scanProcesses(
				packageNames, list, list2);
		int killCount = packageNames.size();
		long memInfo[] = SystemStats.getMemoryInfo();
		long memorySavings = memInfo[0] - memInfo[1];
		ScanItem item = new ScanItem(
				10,
				context.getString(R.string.scan_item_ps_mem,
						new Object[] { Integer.valueOf(killCount),
								Formatter.formatShortFileSize(context, memorySavings) }));
		// The time rule needs both a null ServiceLocator.getService() and a clean-up recorded
		// under scan_killapp within twelve hours; memInfo[2] below 20 or a zero kill count passes
		// on its own, so 5 processes with memInfo[2] at 15 still report perfect.
		long scan_time = SettingsStore
				.getLong2("scan_killapp");
		// skip within 12 hours of the last clean-up, or when there is little to gain
		if ((ServiceLocator.getService() == null
				&& (System.currentTimeMillis() - scan_time) < 43200000)
				|| (memInfo[2] < 20) || (killCount == 0)) {
			item.setSummary(context.getString(R.string.scan_msg_mem_is_not_enough_yet));
			item.setResultText(context.getString(R.string.scan_result_status_perfect));
			item.setStatus(0);
		} else {
			// Only this branch marks the item finished and offers the optimize action; its score
			// is deducted when onItemAdded runs.
			item.setFinished(true);
			item.setDetail(context.getString(R.string.scan_result_msg_optimize));
			item.setStatus(1);
		}
		items.add(item);
		callback.onItemAdded(item,
				102);
		return items;
	}
}
