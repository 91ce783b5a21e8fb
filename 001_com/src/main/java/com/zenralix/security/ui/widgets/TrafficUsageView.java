/*
 * Draws two concentric filled pie wedges, the smaller orange one over the larger blue one, in a
 * square view. Each wedge starts at the top and sweeps clockwise by a percentage. animatePercent
 * drives both percentages through ObjectAnimator, which calls setPrimaryPercent and
 * setSecondPercent by property name on each frame. Each setter schedules a redraw, and onDraw
 * renders the current values.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TrafficUsageView extends View {
	private RectF primaryRect;
	private RectF secondRect;
	private Paint primaryPaint;
	private Paint secondPaint;
	/**
	 * Stays -1 until onMeasure runs, and onDraw draws nothing before then.
	 */
	private int measureSize = -1;
	private int primaryPercent = 0;

	private int secondPercent = 0;
	/**
	 * A wedge rect runs from (1 - ratio) to ratio of each side. So 0.96 leaves a 4% margin and
	 * 0.89 an 11% margin, making the second wedge smaller and centred.
	 */
	private float primaryRatio = 0.96f;
	private float secondRatio = 0.89f;

	private void init() {
		primaryPaint = new Paint();
		primaryPaint.setColor(Color.parseColor("#CC54C7FE"));
		primaryPaint.setStyle(Paint.Style.FILL);
		primaryPaint.setAntiAlias(true);
		secondPaint = new Paint();
		secondPaint.setColor(Color.parseColor("#FEBD22"));
		secondPaint.setStyle(Paint.Style.FILL);
		secondPaint.setAntiAlias(true);
		primaryRect = new RectF();
		secondRect = new RectF();
	}

	public TrafficUsageView(Context context) {
		super(context);
		init();
	}

	public TrafficUsageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrafficUsageView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		init();
	}

	private static final Interpolator sInterpolator = new DecelerateInterpolator();

	/**
	 * Returns the animation length in milliseconds: 10 ms per percent of primary change. The
	 * change is measured from the first to the last given value, or with one value from the
	 * current percent; 20 to 75 takes 550 ms. The second series runs for the same time whatever
	 * its own range, and an empty primaryValues array throws.
	 */
	public int animatePercent(int[] primaryValues, int[] secondValues) {
		AnimatorSet animatorSet = new AnimatorSet();
		int times;
		if (primaryValues.length > 1)
			times = primaryValues[primaryValues.length - 1] - primaryValues[0];
		else {
			times = primaryValues[0] - getPrimaryPercent();
		}
		int duration = Math.abs(times) * 10;
		// ObjectAnimator finds setPrimaryPercent by this name, and with a single value it reads
		// getPrimaryPercent for the start, so renaming those methods breaks the animation.
		ObjectAnimator primaryValueAnimator = ObjectAnimator.ofInt(this,
				"primaryPercent", primaryValues);
		primaryValueAnimator.setDuration(duration);
		primaryValueAnimator.setInterpolator(sInterpolator);
		ObjectAnimator secondValueAnimator = ObjectAnimator.ofInt(this,
				"secondPercent", secondValues);
		secondValueAnimator.setDuration(duration);
		secondValueAnimator.setInterpolator(sInterpolator);
		animatorSet.playTogether(primaryValueAnimator, secondValueAnimator);
		animatorSet.start();
		return duration;
	}

	public int getPrimaryPercent() {
		return primaryPercent;
	}

	public int getSecondPercent() {
		return secondPercent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measureSize != -1) {
			// Angles are degrees clockwise from 3 o'clock, so 270 is 12 o'clock, and 3.6 degrees
			// per percent makes 100 a full circle. The second wedge is drawn afterwards, on top.
			canvas.drawArc(primaryRect, 270, 3.6f * primaryPercent, true,
					primaryPaint);
			canvas.drawArc(secondRect, 270, 3.6f * secondPercent, true,
					secondPaint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		// Both rects are recomputed from the laid-out size, so they stay empty until the first
		// layout.
		primaryRect.set(width * (1 - primaryRatio), height * (1 - primaryRatio),
				width * primaryRatio, height * primaryRatio);
		secondRect.set(width * (1 - secondRatio), height * (1 - secondRatio),
				width * secondRatio, height * secondRatio);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the smaller spec size whatever the mode, which makes the view square.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureSize = Math.min(width, height);
		setMeasuredDimension(measureSize, measureSize);
	}

	public void setPrimaryPercent(int percent) {
		primaryPercent = percent;
		// Schedules a redraw of the wedge area on the next animation frame; this call can be made
		// from any thread.
		postInvalidateOnAnimation((int) primaryRect.left,
				(int) primaryRect.top, (int) primaryRect.right,
				(int) primaryRect.bottom);
	}

	public void setSecondPercent(int percent) {
		secondPercent = percent;
		postInvalidateOnAnimation((int) primaryRect.left,
				(int) primaryRect.top, (int) primaryRect.right,
				(int) primaryRect.bottom);
	}
}
