package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the thread that creates it.
 */
final class RedirectHandler extends Handler {
	final ServiceRedirectActivity activity;

	RedirectHandler(ServiceRedirectActivity serviceredirectactivity) {
		super();
		activity = serviceredirectactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only what 0 is handled. Its obj must be an Intent, and it is passed to handleLaunch(false, ...). Other
		// codes are dropped.
		switch (message.what) {
		case 0:
			activity.handleLaunch(false, (Intent) message.obj);
			return;

		default:
			return;
		}
	}
}
