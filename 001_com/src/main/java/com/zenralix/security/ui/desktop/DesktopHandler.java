/*
 * Runs the floating layer's show, hide and RAM-refresh steps in order on one looper, driven by
 * integer message codes sent from the manager and its receivers.
 */
package com.zenralix.security.ui.desktop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.security.utility.NativeUtils;

final class DesktopHandler extends Handler {
	final DesktopFloatManager manager;

	@Override
	public final void handleMessage(Message msg) 
	{
		switch (msg.what) {
		// A home app is in front: the layer shows whenever the feature is enabled, in either
		// display mode.
		case 2000:
			if (manager.enabled && (!manager.justShowWhenDesktop || true))
				manager.handler.sendEmptyMessage(2005);
			else
				manager.handler.sendEmptyMessage(2006);
			break;

		case 2001:
			// Another app is in front: the layer shows only if the feature is enabled and not
			// limited to the desktop.
			if (manager.enabled && (!manager.justShowWhenDesktop || false))
				manager.handler.sendEmptyMessage(2005);
			else
				manager.handler.sendEmptyMessage(2006);
			break;

		case 2004:
			// Dropping queued copies keeps one five-second polling chain, which ends once the
			// layer stops showing. A jump from 40 to 48 is animated, while 40 to 43 is set
			// directly.
			manager.handler.removeMessages(2004);
			if (manager.floatLayer.isShowing()) 
			{
				int usagePercent = NativeUtils.getRamUsagePercent();
				if (usagePercent != manager.lastPercent) 
				{
					if (Math.abs(usagePercent - manager.lastPercent) > 5)
						manager.floatLayer.animatePercent(manager.lastPercent, usagePercent);
					else
						manager.floatLayer.setPercent(usagePercent);
					manager.lastPercent = usagePercent;
				}
				manager.handler.sendEmptyMessageDelayed(2004, 5000L);
			}
			break;

		case 2005:
			manager.floatLayer.show();
			manager.handler.sendEmptyMessage(2004);
			break;

		case 2006:
			manager.floatLayer.hide();
			manager.handler.removeMessages(2004);
			break;

		// Both setting changes rebuild the whole state through reload().
		case 2002:
		case 2003:
			manager.reload();
			break;
		}
	}

	DesktopHandler(DesktopFloatManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}
}
