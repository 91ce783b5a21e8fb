/*
 * Refreshes the usage page list whenever a broadcast arrives. The intent's contents are ignored,
 * so any delivered broadcast only re-reads the current adapter data.
 */
package com.zenralix.security.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConsumerDataReceiver extends BroadcastReceiver {
	final BatteryConsumerActivity activity;

	ConsumerDataReceiver(BatteryConsumerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.usagePage.adapter.notifyDataSetChanged();
	}
}
