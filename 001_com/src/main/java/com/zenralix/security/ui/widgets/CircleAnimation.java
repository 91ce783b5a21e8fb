/*
 * Runs a one-second animation that moves a CircleAnimView's two percentages from their stop values
 * toward their targets and invalidates the view on every frame. The animation keeps its end state
 * and clears itself from the view once it completes.
 */
package com.zenralix.security.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircleAnimation extends Animation {
	final CircleAnimView circleView;
	float lastInterpolation;

	public CircleAnimation(CircleAnimView circleAnimView) {
		lastInterpolation = 0;
		circleView = circleAnimView;
		setDuration(1000L);
		setFillAfter(true);
		setFillBefore(false);
		setFillEnabled(true);
	}

	@Override
	protected final void applyTransformation(float interpolation, Transformation transformation) {
		super.applyTransformation(interpolation, transformation);
		lastInterpolation = interpolation;
		// Linear blend between stop and target. With stopPercent1 20, circle1Percent 80 and
		// interpolation 0.5, currentPercent1 becomes 20 + 0.5 × 60 = 50.
		circleView.currentPercent1 = circleView.stopPercent1
				+ interpolation
				* (circleView.circle1Percent - circleView.stopPercent1);
		circleView.currentPercent2 = circleView.stopPercent2
				+ interpolation
				* (circleView.circle2Percent - circleView.stopPercent2);
		circleView.postInvalidate();
		// Clearing the animation at 1.0 detaches it from the view; the values already written stay
		// as the final percentages.
		if (interpolation >= 1.0F)
			circleView.clearAnimation();
	}
}
