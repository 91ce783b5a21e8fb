/*
 * Applies the alpha values computed by AnimationTickTask to the view's two paints on the thread
 * that owns this handler's looper, then asks the view to redraw.
 */
package com.zenralix.security.ui.antivirus.views;

import android.os.Handler;
import android.os.Message;

final class AnimationHandler extends Handler
{

	final ScanAnimationView animationView;

	AnimationHandler(ScanAnimationView scananimationview)
	{
		super();
		animationView = scananimationview;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;

		case 0:
			// Drops any queued ticks, so a backlog collapses into one redraw.
			removeMessages(0);
			animationView.alphaPaint.setAlpha(animationView.alpha);
			animationView.rotateAlphaPaint.setAlpha(animationView.rotateAlpha);
			animationView.postInvalidate();
			break;
		}
		super.handleMessage(message);
	}
}
