/*
 * A broadcast receiver that reloads the owner fragment's traffic figures through
 * updateTrafficStats whenever an intent it is registered for arrives.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver2 extends BroadcastReceiver {
	final TrafficStatsFragment owner;

	RefreshReceiver2(TrafficStatsFragment owner) {
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		owner.updateTrafficStats();
	}
}
