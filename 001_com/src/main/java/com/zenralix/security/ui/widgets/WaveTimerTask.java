package com.zenralix.security.ui.widgets;

import java.util.TimerTask;

import android.graphics.Path;

/**
 * One wave tick on the Timer's thread: moves each wave layer by its speed, rebuilds its path at
 * the current fill level and asks the handler to redraw. Nothing moves while paused.
 */
final class WaveTimerTask extends TimerTask {
	final WaveAnimationView view;

	WaveTimerTask(WaveAnimationView waveAnimationView) {
		view = waveAnimationView;
	}

	@Override
	public final void run() {
		if (view.isPause || view.mPaths == null) {
			return;
		}
		for (int i = 0; i < view.mPaths.length; i++) {
			int pitch = view.mPitchs[i];
			view.mOffsets[i] = (view.mOffsets[i] + view.mSpeeds[i]) % pitch;
			Path path = view.mPaths[i];
			synchronized (path) {
				path.reset();
				// One pitch holds one crest and one trough; drawing starts a full pitch to the
				// left so the shifted wave always covers the whole width.
				float x = -pitch + view.mOffsets[i];
				float y = view.mScrollY;
				float amplitude = view.mOffsetY[i];
				path.moveTo(x, y);
				while (x < view.mWidth) {
					path.quadTo(x + pitch / 4f, y - amplitude, x + pitch / 2f, y);
					path.quadTo(x + pitch * 3f / 4f, y + amplitude, x + pitch, y);
					x += pitch;
				}
				path.lineTo(x, view.mHeight);
				path.lineTo(-pitch + view.mOffsets[i], view.mHeight);
				path.close();
			}
		}
		view.mHandler.sendEmptyMessage(1);
	}
}
