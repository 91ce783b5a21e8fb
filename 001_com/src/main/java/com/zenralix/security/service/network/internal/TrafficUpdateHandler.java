package com.zenralix.security.service.network.internal;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;

/**
 * Drives the floating speed window: 0 show, 1 hide, 2 dim, 3 reveal, 4 refresh.
 */
final class TrafficUpdateHandler extends Handler
{
	final TrafficFloatWindow owner;
	private long idleStartTime = 0;

	TrafficUpdateHandler(TrafficFloatWindow owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message)
	{
		// 0: show, 1: hide, 2: dim, 3: reveal, 4: refresh
		switch(message.what)
		{
		case 0:
			idleStartTime = 0;
			owner.showWindow();
			// Clear any pending refresh first so only one refresh loop runs.
			removeMessages(4);
			sendEmptyMessage(4);
			try
			{
				owner.serviceManager.register(owner.connectivityReceiver, "com.zenralix.security.intent.traffic_counter");
				owner.context.registerReceiver(owner.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			}
			catch(Exception e)
			{
			}
			// Applies the current connectivity state at once instead of waiting for the first
			// broadcast.
			owner.connectivityReceiver.onReceive(owner.context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			break;
		case 1:
			owner.hideWindow();
			try
			{
				owner.serviceManager.unregister(owner.connectivityReceiver);
				owner.context.unregisterReceiver(owner.connectivityReceiver);
			}
			catch(Exception e)
			{
			}
			removeMessages(4);
			break;
		case 2:
			if(owner.floatView.getVisibility() == View.VISIBLE)
			{
				owner.floatView.setVisibility(View.GONE);
			}
			if(!owner.hidden)
			{
				owner.hidden = true;
			}
			// arg1 1 comes from the idle-dim path and keeps refreshing, so traffic can reveal the
			// window again.
			if(message.arg1 == 0)
			{
				removeMessages(4);
			}
			break;
		case 3:
			if(owner.hidden)
			{
				owner.hidden = false;
				owner.floatView.setVisibility(View.VISIBLE);
				removeMessages(4);
				sendEmptyMessage(4);
				break;
			}
			// not hidden: fall through to a refresh
		case 4:
		{
			TrafficTotals trafficStats = TrafficStatsUtils.getInterfaceTraffic(owner.activeNetwork);
			long rxDelta = trafficStats.rxBytes - owner.trafficStats.rxBytes;
			long txDelta = trafficStats.txBytes - owner.trafficStats.txBytes;
			// Bytes per second over one interval; e.g. 50,000 bytes in a 2000 ms interval gives
			// 25,000.
			long rateBytes = (rxDelta + txDelta) * 1000 / owner.refreshInterval;
			owner.trafficStats = trafficStats;
			if(rateBytes > 0)
			{
				idleStartTime = 0;
				owner.setDataPlanActive(false);
				String sizeText = Formatter.formatFileSize(owner.context, rateBytes);
				owner.speedText.setText(sizeText + "/S");
				if(owner.hidden)
				{
					sendEmptyMessage(3);
				}
			}
			else
			{
				// Idle time counts from the first refresh that saw no traffic.
				if(idleStartTime == 0)
				{
					idleStartTime = System.currentTimeMillis();
				}
				long idleElapsed = System.currentTimeMillis() - idleStartTime;
				// A zero or negative autoDimDelay disables dimming.
				if(idleElapsed >= owner.autoDimDelay && owner.autoDimDelay > 0)
				{
					owner.handler.obtainMessage(2, 1, 0).sendToTarget();
				}
				else if(idleElapsed >= 1000)
				{
					owner.setDataPlanActive(true);
					String trafficText = Formatter.formatFileSize(owner.context, owner.mobileTraffic);
					// string resource shown before the mobile traffic total
					owner.speedText.setText(owner.context.getString(2131231603) + trafficText);
				}
				else
				{
					owner.setDataPlanActive(false);
					owner.speedText.setText("0B/S");
				}
			}
			// Keep exactly one delayed refresh pending.
			removeMessages(4);
			sendEmptyMessageDelayed(4, owner.refreshInterval);
			break;
		}
		}
	}
}
