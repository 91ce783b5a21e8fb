/*
 * Spins continuously around its own center while attached to a window, starting in
 * onAttachedToWindow and stopping in onDetachedFromWindow. Both start methods clear any current
 * animation, then build a linear 0 to 360 degree rotation pivoted at half the width and half the
 * height.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateView extends View {

	public RotateView(Context context) {
		super(context);
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearAnimation();
	}

	public void startAnimation() {
		clearAnimation();
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setInterpolator(getContext(), android.R.anim.linear_interpolator);
		// The default loop makes one turn every 1500 ms and repeats until cleared.
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setDuration(1500);
		startAnimation(rotate);
	}

	public void startAnimation(int repeatCount, int duration) {
		clearAnimation();
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setInterpolator(getContext(), android.R.anim.linear_interpolator);
		// A repeatCount of 0 plays a single turn, while Animation.INFINITE loops.
		rotate.setRepeatCount(repeatCount);
		rotate.setDuration(duration);
		startAnimation(rotate);
	}

}
