package com.zenralix.security.ui.widgets;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Drops the score circle's current animator once it ends or is cancelled.
 */
final class CircleAnimationListener extends AnimatorListenerAdapter {
	final ScoreCircleView view;

	CircleAnimationListener(ScoreCircleView scoreCircleView) {
		view = scoreCircleView;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (view.currentAnimator == animator) {
			view.currentAnimator = null;
		}
	}
}
