/*
 * Waits for the post-clear percent animation to end, then posts CloseActivityRunnable on the
 * memory-percent view with a 1000 ms delay.
 */
package com.zenralix.security.ui.desktop;

final class AfterToastRunnable implements Runnable {
	final ShowClearResultRunnable owner;
	
	AfterToastRunnable(ShowClearResultRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.owner.owner.activity.tvMemoryPercent.postDelayed(new CloseActivityRunnable(this), 1000L);
	}
}
