/*
 * Last step of the clear chain: it calls closeActivity(null) on the activity, reached through four
 * owner links.
 */
package com.zenralix.security.ui.desktop;

final class CloseActivityRunnable implements Runnable {
	final AfterToastRunnable owner;
	
	CloseActivityRunnable(AfterToastRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.owner.owner.owner.activity.closeActivity(null);
	}
}
