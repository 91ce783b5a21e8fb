package com.zenralix.security.ui;

// Exits the process unless it has come back to the foreground, in which case the check is rescheduled.
final class ExitCheckTask implements Runnable {
	@Override
	public final void run() {
		if (BackgroundExitMonitor.isForeground()) {
			// Clears pending checks before reposting, so only one exit check stays queued.
			BackgroundExitMonitor.getHandler().removeCallbacksAndMessages(null);
			BackgroundExitMonitor.getHandler().postDelayed(BackgroundExitMonitor.exitTask, 5000);
		} else {
			System.runFinalization();
			System.exit(0);
		}
	}

}
