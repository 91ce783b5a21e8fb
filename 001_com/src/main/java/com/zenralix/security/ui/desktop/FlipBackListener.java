/*
 * Finishes the card flip started by DesktopAdapter.flipAnimate. When the first half ends with the
 * tile edge-on, it runs the icon update, pushes the adapter's next refresh 5000 ms out, and
 * rotates the view from -90 to 0 degrees over 300 ms with deceleration.
 */
package com.zenralix.security.ui.desktop;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

final class FlipBackListener extends AnimatorListenerAdapter
{
	final DesktopAdapter adapter;

	private final Runnable callback;
	private final Object target;

	FlipBackListener(DesktopAdapter adapter, Runnable action, Object target)
	{
		this.adapter = adapter;
		this.callback = action;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animator animator)
	{
		if (callback != null)
		{
			callback.run();
		}
		adapter.scheduleRefresh();
		ObjectAnimator back = ObjectAnimator.ofFloat(target, "rotationX", -90F, 0F).setDuration(300L);
		back.setInterpolator(DesktopAdapter.decelerateInterpolator);
		back.start();
	}
}
