/*
 * Draws a blue stroked upper semicircle centred in a square view. onMeasure makes the view square,
 * onLayout sizes the arc's bounding square to 80% of the width, and onDraw draws the arc once a
 * size has been measured.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TrafficUseageView extends View {

	private RectF arcsRect;
	private Paint whitePaint;
	private Paint bluePaint;
	private RectF calibratePoints[];
	/**
	 * Stays -1 until onMeasure runs, which keeps onDraw from drawing before then.
	 */
	private int measureSize = -1;
	private int stokeWidth = 4;

	public TrafficUseageView(Context context) {
		super(context);
		init(context);
	}

	public TrafficUseageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public TrafficUseageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		bluePaint = new Paint();
		bluePaint.setAntiAlias(true);
		bluePaint.setColor(Color.parseColor("#40C0FF"));
		bluePaint.setStyle(Paint.Style.STROKE);
		stokeWidth = (int) (stokeWidth * context.getResources()
				.getDisplayMetrics().density);
		// The stroke is set in raw pixels here; the density-scaled stokeWidth above is not applied
		// to the paint.
		bluePaint.setStrokeWidth(8);
		arcsRect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measureSize != -1) {
			// Starting at -180 degrees (9 o'clock) and sweeping 180 clockwise passes over the top
			// to 3 o'clock; useCenter false draws only the curve.
			canvas.drawArc(arcsRect, -180f, 180f, false, bluePaint);

		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		// The arc radius is 40% of the width, with its square centred on the view. Width and
		// height 200 give size 80 and bounds 20 to 180 on both axes.
		int size = (int) (width * 0.4d);
		arcsRect.left = width / 2 - size;
		arcsRect.top = height / 2 - size;
		arcsRect.right = arcsRect.left + size * 2;
		arcsRect.bottom = arcsRect.top + size * 2;
		// 0 45 90 135 180
		calibratePoints = new RectF[5];
		for (int i = 0; i < 5; i++) {
			RectF r = new RectF();
			r.left = arcsRect.left + size / (float) Math.sin(i * 45);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Uses the smaller spec size whatever the mode, so the view is square.
		measureSize = Math.min(width, height);
		setMeasuredDimension(measureSize, measureSize);

	}

}
