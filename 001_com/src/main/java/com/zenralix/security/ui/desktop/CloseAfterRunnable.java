/*
 * Runs the optional follow-up action, skipped when null, and then calls resovleCloseActivity, so
 * the activity closes even without a follow-up.
 */
package com.zenralix.security.ui.desktop;

final class CloseAfterRunnable implements Runnable {
	final DesktopFloatWindowActivity activity;
	private final Runnable afterAction;
	
	CloseAfterRunnable(DesktopFloatWindowActivity activity, Runnable afterAction) {
		this.activity = activity;
		this.afterAction = afterAction;
	}
	
	@Override
	public final void run() {
		if (afterAction != null) {
			afterAction.run();
		}
		activity.resovleCloseActivity();
	}
}
