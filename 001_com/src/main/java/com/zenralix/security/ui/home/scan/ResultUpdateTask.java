/*
 * Runs on the UI thread after an item has been processed, crediting its score once per item type
 * and refreshing the result screen.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

final class ResultUpdateTask implements Runnable {
	final ItemResolveTask loader;
	private final ScanItem item;

	ResultUpdateTask(ItemResolveTask itemResolveTask, ScanItem item) {
		loader = itemResolveTask;
		this.item = item;
	}

	@Override
	public final void run() {
		if ((!item.requiresInput())
				&& (item.getStatus() == 0)
				&& (!loader.activity.optimizedItems.contains(item.getType()))) {
			// The read-modify-write of scan_record is locked on SettingsStore.class, so updates
			// under the same lock cannot lose a credit.
			synchronized (SettingsStore.class) {
				int score_record = SettingsStore.getInt2("scan_record");
				SettingsStore.setInt("scan_record", item.getScore() + score_record);
			}
			loader.activity.showScore(SettingsStore.getInt2("scan_record"));
			// Recording the type stops a later passing item of the same type from adding its score
			// again.
			loader.activity.optimizedItems.add(Integer.valueOf(item.getType()));
		}
		loader.activity.adapter.notifyDataSetChanged();
		loader.activity.updateActionState();
		loader.activity.dismissProgress();
	}
}
