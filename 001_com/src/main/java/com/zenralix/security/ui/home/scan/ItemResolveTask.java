/*
 * Processes one scan item through ScanItemProcessor on the running thread, then posts the result
 * to the activity's UI thread for display.
 */
package com.zenralix.security.ui.home.scan;

final class ItemResolveTask implements Runnable {
	final CheckResultDetailActivity activity;
	private final ScanItem item;

	ItemResolveTask(CheckResultDetailActivity activity, ScanItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		ScanItem item = ScanItemProcessor.process(activity, this.item);
		activity.runOnUiThread(new ResultUpdateTask(this, item));
	}
}
