/*
 * Runnable that passes the component string of its stored ComponentItem to
 * DesktopMenuFragment.access$1300 on the owner fragment when run.
 */
package com.zenralix.security.ui.desktop;

final class ComponentApplyTask implements Runnable {
	final DesktopMenuFragment owner;
	private final ComponentItem entry;
	
	ComponentApplyTask(DesktopMenuFragment owner, ComponentItem entry) {
		this.owner = owner;
		this.entry = entry;
	}
	
	@Override
	public final void run() {
		DesktopMenuFragment.access$1300(owner, entry.getComponent());
	}
}
