/*
 * Animates a view's height into or out of a LinearLayout by moving its bottom margin between minus
 * its measured height and zero, using a decelerating interpolator. Direction 0 expands and any
 * other value collapses. The constructor sets the start margin and makes the view visible, so the
 * view must already have been measured.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public final class SlideExpandAnimation extends Animation 
{ 

	private static final Interpolator interpolator = new DecelerateInterpolator();
	private int expandDirection;
	private int measuredHeight;
	private android.widget.LinearLayout.LayoutParams layoutParams;
	private View view;

	public SlideExpandAnimation(View view1, int i)
	{
		view = view1;
		// The measured height is read once here, so later size changes do not affect this run.
		measuredHeight = view.getMeasuredHeight();
		layoutParams = (android.widget.LinearLayout.LayoutParams)view1.getLayoutParams();
		expandDirection = i;
		if(expandDirection == 0)
			layoutParams.bottomMargin = -measuredHeight;
		else
			layoutParams.bottomMargin = 0;
		view1.setVisibility(View.VISIBLE);
		setInterpolator(interpolator);
	}

	protected final void applyTransformation(float f, Transformation transferformation)
	{
		super.applyTransformation(f, transferformation);
		// Example with a height of 200 at f = 0.25: expanding gives -200 + 50 = -150, and
		// collapsing gives -50.
		if(f < 1.0F)
		{
			if(expandDirection == 0)
				layoutParams.bottomMargin = -measuredHeight + (int)((float)measuredHeight * f);
			else
				layoutParams.bottomMargin = -(int)((float)measuredHeight * f);
			view.requestLayout();
		} else
			if(expandDirection == 0)
			{
				layoutParams.bottomMargin = 0;
				view.requestLayout();
			} else
			{
				layoutParams.bottomMargin = -measuredHeight;
				view.setVisibility(View.GONE);
				view.requestLayout();
			}
	}
}
