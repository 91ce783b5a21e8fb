/*
 * A Runnable that, when run, sets the owner fragment's wave view to the percent captured at
 * construction.
 */
package com.zenralix.security.ui.network;

final class PercentUpdater implements Runnable {
	final TrafficStatsFragment owner;
	private final int percent;

	PercentUpdater(TrafficStatsFragment owner, int percent) {
		this.owner = owner;

		this.percent = percent;
	}

	public final void run() {
		owner.waveView.setPercent(percent);
	}
}
