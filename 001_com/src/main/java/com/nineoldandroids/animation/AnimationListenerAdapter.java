package com.nineoldandroids.animation;

import android.view.animation.Animation;

/**
 * Empty view-animation listener (not part of the nineoldandroids library): subclasses override
 * only the callbacks they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
