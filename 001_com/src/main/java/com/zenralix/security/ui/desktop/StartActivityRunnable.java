/*
 * Holds one intent and starts it from the stored activity each time it runs, so a launch can be
 * queued as a Runnable.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;

final class StartActivityRunnable implements Runnable {
	final DesktopFloatWindowActivity activity;
	private final Intent intent;
	
	StartActivityRunnable(DesktopFloatWindowActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public final void run() {
		activity.startActivity(intent);
	}
}
