/*
 * Runnable that re-enables its stored view when run; the owner fragment is held but not read here.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;

final class EnableViewTask implements Runnable {
	final DesktopMenuFragment owner;
	private final View view;
	
	EnableViewTask(DesktopMenuFragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
