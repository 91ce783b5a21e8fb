/*
 * Loops the sweep: each time one leg of SweepAnimation ends, the next leg's endpoints are set and
 * the same animation is started again on the view.
 */
package com.zenralix.security.ui.antivirus.views;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class RestartAnimationListener implements AnimationListener
{

	final ScanAnimationView animationView;

	RestartAnimationListener(ScanAnimationView scananimationview)
	{
		animationView = scananimationview;
	}

	public final void onAnimationEnd(Animation animation)
	{
		// This must come before the restart, so the new run uses the new leg.
		animationView.scanAnimation.advance();
		animationView.startAnimation(animationView.scanAnimation);
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
