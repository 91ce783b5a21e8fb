/*
 * Dialog button handler that runs a BatchDeleteTask over the two given sets on a new thread,
 * keeping that work off the UI thread.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

import java.util.Set;

final class SyncClickListener implements DialogInterface.OnClickListener {
	final BlackWhiteListFragment owner;
	private final Set firstSet;
	private final Set secondSet;

	SyncClickListener(BlackWhiteListFragment owner, Set first, Set second) {
		this.owner = owner;
		this.firstSet = first;
		this.secondSet = second;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new BatchDeleteTask(owner, firstSet, secondSet)).start();
	}
}
