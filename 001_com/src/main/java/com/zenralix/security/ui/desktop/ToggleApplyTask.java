/*
 * Runnable that hands its stored FeatureItem to DesktopMenuFragment.access$1500 on the owner
 * fragment when run.
 */
package com.zenralix.security.ui.desktop;

final class ToggleApplyTask implements Runnable {
	final DesktopMenuFragment owner;
	private final FeatureItem item;
	
	ToggleApplyTask(DesktopMenuFragment owner, FeatureItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void run() {
		DesktopMenuFragment.access$1500(owner, item);
	}
}
