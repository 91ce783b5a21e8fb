package com.zenralix.security.ui.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the wave view on the main thread when a tick (message 1) arrives.
 */
final class WaveHandler extends Handler {
	final WaveAnimationView view;

	WaveHandler(WaveAnimationView waveAnimationView) {
		view = waveAnimationView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			view.invalidate();
		}
	}
}
