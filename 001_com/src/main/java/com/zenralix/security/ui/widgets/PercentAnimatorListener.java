package com.zenralix.security.ui.widgets;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Removes itself from the percent animator when it ends and redraws the view at its final value.
 */
public final class PercentAnimatorListener extends AnimatorListenerAdapter {
	final FloatTrafficUsageView view;
	final ObjectAnimator animator;

	public PercentAnimatorListener(FloatTrafficUsageView floatTrafficUsageView, ObjectAnimator objectAnimator) {
		view = floatTrafficUsageView;
		animator = objectAnimator;
	}

	@Override
	public final void onAnimationEnd(Animator a) {
		animator.removeListener(this);
		view.invalidate();
	}
}
