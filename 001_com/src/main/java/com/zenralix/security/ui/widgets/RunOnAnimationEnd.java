/*
 * Animation listener that runs the supplied action once the animation ends; a null action makes
 * the end do nothing.
 */
package com.zenralix.security.ui.widgets;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class RunOnAnimationEnd extends AnimatorListenerAdapter {
	private final Runnable endAction;
	final PercentTextView view;

	RunOnAnimationEnd(PercentTextView view, Runnable runnable) {
		this.view = view;
		this.endAction = runnable;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (this.endAction != null) {
			this.endAction.run();
		}
	}
}
