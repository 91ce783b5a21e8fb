/*
 * Displays a whole-number percentage as text, optionally with a "%" suffix, and shows "?" for
 * negative values. Every change goes through setPercent, which clamps the value and renders it.
 * The animate methods drive that same setter through an ObjectAnimator on the "percent" property,
 * so animated frames are clamped and formatted too.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

public class PercentTextView extends TextView {
	private static final String SUFFIX = "%";

	/**
	 * The default floor of -1 lets the unknown state survive clamping and render as "?".
	 */
	private int minPercent = -1;

	private int maxPercent = 100;

	/**
	 * Starts at -1, so a fresh view shows "?" once it is rendered.
	 */
	private int percent = -1;

	private boolean enableSuffix = false;

	private boolean enableLimitedPercent = true;

	public PercentTextView(Context context) {
		super(context);
	}

	public PercentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PercentTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addPercent(int percent) {
		this.percent += percent;
		this.setPercent(this.percent);
	}

	public void animateAddPercent(int percent) {
		// Animates from the current value to the current value plus the delta over 300 ms.
		animatePercent(300, this.percent, this.percent + percent);
	}

	public void animatePercent(int duration, Runnable finishRunnable, int... percent) {
		// The property name must match setPercent for the animator to find the setter.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "percent", percent);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(duration);
		// The listener receives finishRunnable, which is null when called through the shorter
		// overload.
		animator.addListener(new RunOnAnimationEnd(this, finishRunnable));
		animator.start();
	}

	public void animatePercent(int duration, int... percent) {
		animatePercent(duration, null, percent);
	}

	public void animatePercentFitTime(int... percent) {
		// Duration is 10 ms per point travelled: values 20, 80 give 600 ms, and a single value 50
		// from a current 30 gives 200 ms.
		int duration = percent.length > 1 ? percent[percent.length - 1] - percent[0] : percent[0] - getPercent();
		animatePercent(10 * Math.abs(duration), null, percent);
	}

	public int clampPercent(int percent) {
		if (!enableLimitedPercent)
			return percent;
		if (percent > maxPercent)
			percent = maxPercent;
		else if (percent < minPercent)
			percent = minPercent;
		return percent;
	}

	public int getPercent() {
		return percent;
	}

	public boolean isEnableLimitedPercent() {
		return enableLimitedPercent;
	}

	public boolean isEnableSuffix() {
		return enableSuffix;
	}

	public void setEnableLimitedPercent(boolean limitedValue) {
		this.enableLimitedPercent = limitedValue;
	}

	public void setEnableSuffix(boolean enableSuffix) {
		this.enableSuffix = enableSuffix;
		// Renders again at once so the suffix change shows without a new value.
		this.setPercent(this.percent);
	}

	public void setMaxPercent(int maxPercent) {
		this.maxPercent = maxPercent;
	}

	public void setPercent(int percent) {
		// With limits on, 150 becomes maxPercent (100 by default) and -5 becomes -1.
		this.percent = clampPercent(percent);
		if (enableSuffix) {
			if (this.percent < 0) {
				setText("?");
			} else
				setText(String.valueOf(this.percent) + SUFFIX);
		} else {
			if (this.percent < 0) {
				setText("?");
			} else
				setText(String.valueOf(this.percent));
		}
	}

}
