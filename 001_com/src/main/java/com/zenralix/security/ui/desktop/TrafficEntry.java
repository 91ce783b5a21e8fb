/*
 * Per-app traffic totals: the app plus its connection count and receive and send rates.
 * TrafficUsageFragment adds these up across samples that share a uid.
 */
package com.zenralix.security.ui.desktop;

import com.zenralix.security.utility.AppPackageFile;

final class TrafficEntry {
	public AppPackageFile app;
	public long rxSpeed;
	public long txSpeed;
	public int connections;
	
	public TrafficEntry(AppPackageFile app, int connections, long rxSpeed, long txSpeed) {
		this.app = app;
		this.connections = connections;
		this.rxSpeed = rxSpeed;
		this.txSpeed = txSpeed;
	}
}
