package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view's bottom margin from one value to another, so the view slides in or out of its
 * parent's bottom edge.
 */
public class SlideAnimation extends Animation {
	private final View view;
	private final ViewGroup.MarginLayoutParams layoutParams;
	private final int fromMargin;
	private final int toMargin;

	public SlideAnimation(View view, int fromMargin, int toMargin) {
		this.view = view;
		this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		this.fromMargin = fromMargin;
		this.toMargin = toMargin;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		layoutParams.bottomMargin = fromMargin + (int) ((toMargin - fromMargin) * interpolatedTime);
		view.requestLayout();
	}
}
