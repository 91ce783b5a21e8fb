/*
 * Fades itself in and out forever via a NineOldAndroids alpha animator running 0 to 1 to 0
 * linearly over 3000 ms. Each constructor starts the animation, attaching restarts it if it is not
 * running, and detaching cancels it.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;

public class LoopFadeView extends View
{
	private ObjectAnimator mAnimator;

	public LoopFadeView(Context context)
	{
		super(context);

		startAnimation();
	}

	public LoopFadeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		startAnimation();
	}

	public LoopFadeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		startAnimation();
	}

	public void startAnimation()
	{
		ObjectAnimator mAppAniHome = ObjectAnimator.ofFloat(this, "alpha", new float[] { 0.0f, 1f, 0f });
		mAppAniHome.setInterpolator(new LinearInterpolator());
		mAppAniHome.setRepeatCount(Animation.INFINITE);
		mAppAniHome.setDuration(3000);

		// Only one animator runs at a time; the previous one is cancelled before being replaced.
		if (mAnimator != null)
		{
			mAnimator.cancel();
		}
		mAnimator = mAppAniHome;
		mAppAniHome.start();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Restarts the loop after a detach cancelled it.
		if (mAnimator != null && !mAnimator.isStarted())
		{
			mAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (mAnimator != null)
		{
			mAnimator.cancel();
		}

		super.onDetachedFromWindow();
	}
}
