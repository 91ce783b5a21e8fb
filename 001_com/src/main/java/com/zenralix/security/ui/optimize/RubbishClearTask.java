/*
 * Runs on a worker thread to carry out a rubbish clear. It works out which item types are present,
 * passes the items and four flags to the activity's removeCleanedItems, then posts a
 * ClearResultTask to the UI thread.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.ui.optimize.fragments.RubbishItem;

import java.util.List;

final class RubbishClearTask implements Runnable {
	final RubbishClearView owner;
	private final List items;
	
	RubbishClearTask(RubbishClearView owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void run() {
		boolean clearResidual = false, clearAppCache = false, clearAutoStart = false, clearAdCache = false;
		
		for (RubbishItem item : (List<RubbishItem>) items) {
			// Determine type of garbage cleared
			if (item.type == 1) {
				clearResidual = true;
			} else if (item.type == 2) {
				clearAppCache = true;
			} else if (item.type == 4) {
				clearAutoStart = true;
			} else if (item.type == 16) {
				clearAdCache = true;
			}
		}
		
		// The flags are in the order residual, app cache, auto-start and ad cache, set by types 1,
		// 2, 4 and 16. Other types set no flag. The result task is posted only after this call
		// returns.
		this.owner.activity.removeCleanedItems(items, 2, new boolean[] {
				clearResidual, clearAppCache, clearAutoStart, clearAdCache
		});
		
		this.owner.activity.runOnUiThread(new ClearResultTask(this, items));
	}

}
