/*
 * Animator listener that, when a float layer's animation ends, reports the layer's X and Y to its
 * drag listener if one is set. It then removes all listeners from the set and calls
 * ValueAnimator.clearAllAnimations.
 */
package com.zenralix.security.ui.desktop;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

final class FloatLayerAnimListener extends AnimatorListenerAdapter {
	final DesktopFloatLayer layer;
	private final AnimatorSet animatorSet;

	FloatLayerAnimListener(DesktopFloatLayer desktopfloatlayer, AnimatorSet animatorset) {
		super();
		layer = desktopfloatlayer;
		animatorSet = animatorset;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (layer.onFloatLayerDragListener != null)
			layer.onFloatLayerDragListener.onOffsetChanged(layer.getX(), layer.getY());
		animatorSet.removeAllListeners();
		ValueAnimator.clearAllAnimations();
	}
}
