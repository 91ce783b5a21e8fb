/*
 * Tracks screen-on and screen-off broadcasts so the manager's top-activity monitor and RAM polling
 * pause while the screen is off.
 */
package com.zenralix.security.ui.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.appmonitor.AppMonitorService;

final class ScreenStateReceiver extends BroadcastReceiver {
	final DesktopFloatManager manager;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.intent.action.SCREEN_ON".equals(action)) {
			// A monitor is created only if none exists, so a repeated screen-on does not start a
			// second one.
			if (manager.appMonitor == null) {
				manager.appMonitor = new AppMonitorService(
					manager.context, 
					manager);
				manager.appMonitor.startMonitor();
			}
			if (manager.floatLayer.isShowing())
				manager.handler.sendEmptyMessage(2004);
		} else if ("android.intent.action.SCREEN_OFF".equals(action)) {
			if (manager.appMonitor != null) {
				manager.appMonitor.stopMonitor();
				manager.appMonitor = null;
			}
			// Removing queued refreshes ends the polling chain; screen-on restarts it only when
			// the layer is showing.
			manager.handler.removeMessages(2004);
		}
	}

	ScreenStateReceiver(DesktopFloatManager manager) {
		super();
		this.manager = manager;
	}
}
