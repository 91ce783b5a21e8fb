/*
 * Samples the default interface's byte counters on message 600. It shows the combined receive and
 * send rate in the speed row and repeats every refreshInterval milliseconds.
 */
package com.zenralix.security.ui.network;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.zenralix.security.service.network.internal.TrafficStatsUtils;
import com.zenralix.security.service.network.internal.TrafficTotals;

final class StatsHandler extends Handler
{
	final TrafficStatsFragment2	fragment;

	StatsHandler(TrafficStatsFragment2 fragment2)
	{
		this.fragment = fragment2;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 600:
			TrafficTotals totals = TrafficStatsUtils.getInterfaceTraffic(fragment.defaultInterface);
			// bytes moved since the last sample, scaled to bytes per second
			long bytesPerSecond = 1000L * (totals.rxBytes - fragment.lastTotals.rxBytes + totals.txBytes - fragment.lastTotals.txBytes)
					/ fragment.refreshInterval;
			// Example: 6000 bytes over a 2000 ms interval give 3000 bytes per second; the new
			// totals become the next baseline.
			fragment.lastTotals = totals;
			fragment.speedGroup.second = (Formatter.formatFileSize(fragment.getActivity(), bytesPerSecond) + "/S");
			// Keeps a single sampling chain even if StatsUpdateRunnable has queued another 600.
			this.removeMessages(600);
			fragment.adapter.notifyDataSetChanged();
			sendEmptyMessageDelayed(600, fragment.refreshInterval);
			return;
		default:
			return;
		}
	}
}
