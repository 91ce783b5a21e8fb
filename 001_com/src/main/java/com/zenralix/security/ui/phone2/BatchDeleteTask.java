/*
 * Runs off the UI thread over two sets of Long ids, passing each id in the first set to
 * EditorHost.importCallLog and each id in the second to EditorHost.importSmsThread, with the
 * fragment's progress dialog shown before and dismissed after on the UI thread.
 */
package com.zenralix.security.ui.phone2;

import java.util.Iterator;
import java.util.Set;

import com.zenralix.security.service.phone.EditorHost;

final class BatchDeleteTask implements Runnable {
	final BlackWhiteListFragment fragment;
	private Set blackIds;
	private Set whiteIds;
	private Runnable showProgress;
	private Runnable dismissProgress;

	public BatchDeleteTask(BlackWhiteListFragment fragment,
			Set blackIds, Set whiteIds) {
		this.fragment = fragment;
		showProgress = new ShowBatchProgressRunnable(this);
		dismissProgress = new DismissBatchProgressRunnable(this);
		this.blackIds = blackIds;
		this.whiteIds = whiteIds;
	}

	@Override
	public final void run() {
		fragment.getActivity().runOnUiThread(showProgress);
		// The sets are raw types, so each element must be a Long or the cast throws
		// ClassCastException; an empty set simply skips its loop.
		Iterator iterator = blackIds.iterator();
		Long blackId;
		do {
			if (!iterator.hasNext())
				break;
			blackId = (Long) iterator.next();
			EditorHost.importCallLog(fragment.getActivity(),
					blackId.longValue());
		} while (true);
		Iterator whiteIterator = whiteIds.iterator();
		do {
			if (!whiteIterator.hasNext()) {
				break;
			}
			Long whiteId = (Long) whiteIterator.next();
			EditorHost.importSmsThread(fragment.getActivity(),
					whiteId.longValue());
		} while (true);
		fragment.getActivity().runOnUiThread(dismissProgress);
	}
}
