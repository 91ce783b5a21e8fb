/*
 * Broadcast receiver that refreshes the activity's traffic usage on every broadcast it gets,
 * ignoring the intent's action and extras.
 */
package com.zenralix.security.ui.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TrafficUsageReceiver extends BroadcastReceiver {
	final DesktopFloatWindowActivity activity;
	
	TrafficUsageReceiver(DesktopFloatWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.updateTrafficUsage();
	}
}
