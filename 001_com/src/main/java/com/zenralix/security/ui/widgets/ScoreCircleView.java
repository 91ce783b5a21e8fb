/*
 * Draws a circular score gauge: a white base ring, a gray track and a colored arc that sweeps
 * clockwise from the top in proportion to percent (0–100), framed by two thin bitmap-shaded
 * circles. onMeasure fixes a square, even size, onLayout turns that size into stroke widths and
 * rectangles, and onDraw paints from them, drawing nothing until measured. Values arrive through
 * setPercent, either directly or from an ObjectAnimator that drives the same setter, and
 * animatePercent can choose the arc color from the target value.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenralix.security.R;
import com.nineoldandroids.animation.ObjectAnimator;

public class ScoreCircleView extends View {
	public static final String TAG = "ScoreCircleView";

	public static final int GREEN_COLOR = Color.parseColor("#9DE850");

	public static final int ORANGE_COLOR = Color.parseColor("#FEBD22");

	public static final int BLUE_COLOR = Color.parseColor("#40C0FF");

	private static final int PERCENT_MAX = 100;

	private static final int PERCENT_MIN = 0;

	/**
	 * Kept so that a new animatePercent call can cancel a running one.
	 */
	ObjectAnimator currentAnimator;

	private Paint whitePaint;

	private Paint mainPaint;

	private Paint grayPaint;

	private RectF arcsRect;

	private RectF outerRect;

	private Paint framePaint;

	private Paint shaderPaint;

	private int percent = 0;

	private int percentColor;

	/**
	 * -1 means not measured yet, and onDraw draws nothing until onMeasure sets it.
	 */
	private int measureSize = -1;

	private boolean enableAutoColorPercent = false;

	private int shaderWidth = 1;

	private int innerRadius;

	public ScoreCircleView(Context context) {
		super(context);
		init(context);
	}

	public ScoreCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScoreCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private int clampPercent(int percent) {
		if (percent > PERCENT_MAX) {
			percent = PERCENT_MAX;
		} else if (percent < PERCENT_MIN)
			return PERCENT_MIN;
		return percent;
	}

	private void init(Context context) {
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setStyle(Paint.Style.STROKE);
		whitePaint.setColor(Color.parseColor("#FCFCFC"));

		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		percentColor = GREEN_COLOR;
		mainPaint.setColor(percentColor);
		mainPaint.setStyle(Paint.Style.STROKE);

		grayPaint = new Paint();
		grayPaint.setAntiAlias(true);
		grayPaint.setColor(Color.parseColor("#E8E7E7"));
		grayPaint.setStyle(Paint.Style.STROKE);

		arcsRect = new RectF();

		outerRect = new RectF();

		framePaint = new Paint();
		framePaint.setColor(Color.BLACK);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setAntiAlias(true);
		framePaint.setStrokeWidth(0f);

		shaderPaint = new Paint();
		BitmapShader shader = new BitmapShader(
				((BitmapDrawable) getResources().getDrawable(R.drawable.lb_linear_gradientcolor_blue)).getBitmap(),
				TileMode.CLAMP, TileMode.CLAMP);
		shaderPaint.setShader(shader);
		shaderPaint.setAntiAlias(true);
		shaderPaint.setStyle(Paint.Style.STROKE);
		// Converts one dp to pixels and truncates; for example, density 2.0 gives a 2 px stroke.
		shaderWidth = (int) (shaderWidth * context.getResources().getDisplayMetrics().density);
		shaderPaint.setStrokeWidth(shaderWidth);
	}

	public void addPercent(int percent) {
		this.percent += percent;
		postInvalidateOnAnimation();
	}

	public void animateAddPercent(int percent) {
		animatePercent(300, this.percent, this.percent + percent);
	}

	public void animatePercent(int duration, int... percent) {
		// Cancelling first keeps two animators from competing over percent.
		if (currentAnimator != null && currentAnimator.isRunning()) {
			currentAnimator.cancel();
			currentAnimator = null;
		}
		if (enableAutoColorPercent) {
			// The color follows the final target: animating 40, 85 turns the arc green at the
			// start, even while it passes values below 70.
			if (percent[percent.length - 1] >= 70) {
				mainPaint.setColor(GREEN_COLOR);
			} else {
				mainPaint.setColor(ORANGE_COLOR);
			}
		}
		currentAnimator = ObjectAnimator.ofInt(this, "percent", percent);
		currentAnimator.setDuration(duration);
		currentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		currentAnimator.addListener(new CircleAnimationListener(this));
		currentAnimator.start();
	}

	public int getPercent() {
		return percent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measureSize == -1) {
			return;
		}
		int radius = measureSize / 2;
		canvas.drawArc(outerRect, 0, 360, false, whitePaint);
		// Each point is 3.6 degrees, so 25 percent sweeps 90 degrees from the top (270) round to
		// the right.
		float realAngle = 3.6f * percent;
		// The gray track covers the rest of the circle, starting where the colored arc ends.
		canvas.drawArc(arcsRect, 270 + realAngle, 360 - realAngle, false, grayPaint);
		canvas.drawArc(arcsRect, 270, realAngle, false, mainPaint);
		// The outer frame sits inside the view edge by half its stroke, and the second circle uses
		// innerRadius from onLayout.
		canvas.drawCircle(radius, radius, radius - shaderWidth / 2, shaderPaint);
		canvas.drawCircle(radius, radius, innerRadius, shaderPaint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The arc stroke is 6% of the size, so a 200 px view gets 12 px strokes.
		float arcsWidth = measureSize * .06f;
		mainPaint.setStrokeWidth(arcsWidth);
		grayPaint.setStrokeWidth(arcsWidth);
		float w2 = arcsWidth / 2;
		// Insetting by half the stroke keeps the white ring inside the view; at 200 px its center
		// line runs from 6 to 194.
		outerRect.left = w2;
		outerRect.right = measureSize - w2;
		outerRect.top = outerRect.left;
		outerRect.bottom = measureSize - w2;
		whitePaint.setStrokeWidth(arcsWidth);
		// The gray and colored arcs are centered a full stroke in, 12 to 188 for 200 px, so their
		// strokes overlap the inner half of the white ring.
		arcsRect.left = arcsWidth;
		arcsRect.top = arcsWidth;
		arcsRect.right = measureSize - arcsWidth;
		arcsRect.bottom = measureSize - arcsWidth;
		// For the 200 px example this gives 100 - 6 = 94 px.
		innerRadius = measureSize / 2 - (int) w2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wm = MeasureSpec.getSize(widthMeasureSpec);
		int hm = MeasureSpec.getSize(heightMeasureSpec);
		int px = wm - getPaddingLeft() - getPaddingRight();
		int py = hm - getPaddingTop() - getPaddingBottom();
		int pa = Math.min(px, py);
		// Odd sizes drop by one so the center lands on a whole pixel: 201 wide by 300 high with no
		// padding measures 200 by 200.
		pa = (pa % 2 == 0) ? pa : pa - 1;
		measureSize = pa;
		setMeasuredDimension(measureSize, measureSize);
	}

	public void setEnableAutoColorPercent(boolean enableAutoColorPercent) {
		this.enableAutoColorPercent = enableAutoColorPercent;
		if (enableAutoColorPercent) {
			// Checks the current value, whereas animatePercent checks the target.
			if (percent < 70) {
				mainPaint.setColor(ORANGE_COLOR);
			} else {
				mainPaint.setColor(percentColor);
			}
		} else {
			mainPaint.setColor(percentColor);
		}
		postInvalidateOnAnimation();
	}

	public void setPercent(int percent) {
		// Clamped to 0..100, so direct or animated values never sweep past a full circle.
		this.percent = clampPercent(percent);
		postInvalidateOnAnimation();
	}

	public void setPercentColor(int color) {
		mainPaint.setColor(color);
		postInvalidateOnAnimation();
	}

}
