/*
 * Counts a percentage on a text view and a progress bar together with a decelerating curve, and
 * switches the bar's background by range. setRange must be called before the animation starts,
 * because it sets the start value, the delta and the duration.
 */
package com.zenralix.security.ui.battery;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.R;

final class PercentAnimation extends Animation {
	int delta;
	TextView percentText;
	ProgressBar progressBar;
	int startValue;

	PercentAnimation(TextView percentText2, ProgressBar progressBar2) {
		percentText = percentText2;
		progressBar = progressBar2;
		setInterpolator(new DecelerateInterpolator());
	}

	final void setRange(int start, int end) {
		startValue = start;
		delta = end - start;
		// The duration is 20 ms per percent step, so 10 to 60 takes 1000 ms; Math.abs keeps a
		// falling range positive, and equal values give zero duration.
		setDuration(20 * Math.abs(delta));
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);
		// With start 10, delta 50 and interpolated time 0.5, this gives 10 + 25 = 35; the cast
		// truncates fractional steps toward zero.
		int current = startValue + (int) (interpolatedTime * delta);
		percentText.setText(new StringBuilder(String.valueOf(current))
				.append("%").toString());
		progressBar.setProgress(current);
		// Below 31 uses the bad background, 31 to 40 uses medium, and 41 and above uses normal.
		if (current < 31) {
			progressBar.setBackgroundResource(R.drawable.bgb_progress_bar_bad);
		} else if (current < 41) {
			progressBar
					.setBackgroundResource(R.drawable.bgb_progress_bar_medium);
		} else {
			progressBar
					.setBackgroundResource(R.drawable.bgb_progress_bar_normal);
		}
	}
}
