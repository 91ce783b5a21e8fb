/*
 * Paints a two-part line chart on a white, framed background with a dashed grid. series1 is a
 * solid line over a filled area, and series2 continues from its last point as a dashed line over a
 * second fill. The x axis is split evenly over the points of both series, and y maps 0 to the
 * bottom edge and maxValue to the top. A dot marks the join and a ring marks the end of series2. A
 * non-negative limit adds a horizontal line and can recolour the ring.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class LineChartDrawable extends Drawable
{
	private int fillColor1;
	private int fillColor2;
	private int gridColor;
	private int gridDashColor;
	private int highlightColor;
	private long limit;
	private int limitLineColor;
	private Context context;
	private long maxValue;
	private long minValue;
	private int pointCount;
	private long[] series2;
	private View view;
	private long[] series1;

	/**
	 * series1 must not be empty, because draw reads its last element; a negative minValue is
	 * clamped to 0.
	 */
	public LineChartDrawable(View view, long minValue, long[] values1, long[] values2, long limit, long maxValue)
	{
		context = view.getContext();
		this.view = view;

		gridColor = -4078131;
		gridDashColor = -6632727;
		limitLineColor = -544078;
		highlightColor = -65536;
		fillColor1 = 865848041;
		fillColor2 = 870881292;

		this.minValue = Math.max(minValue, 0L);
		series1 = values1;
		series2 = values2;
		this.limit = limit;
		this.maxValue = maxValue;
		pointCount = series1.length + series2.length;
	}

	@Override
	public final void draw(Canvas canvas)
	{
		final float bottom = view.getMeasuredHeight();
		final float right = view.getMeasuredWidth();
		// Point i of series1 sits at x = 1 + xIncrement*(i+1), and series2 continues the count, so
		// the final point lands at right-1.
		final float xIncrement = (right - 2.0F) / (float) pointCount;

		final Paint paint = new Paint();

		canvas.drawColor(0xFFFFFFFF);

		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0.0F, 0.0F, right - 1.0F, bottom - 1.0F, paint);
		canvas.clipRect(0.0F, 0.0F, right - 1.0F, bottom - 1.0F);

		paint.setColor(gridDashColor);
		paint.setPathEffect(new DashPathEffect(new float[] { 1.0F, 2.0F }, 0.0F));
		for (int index = 1; index < 4; index++)
		{
			canvas.drawLine(1.0F, bottom / 4.0F * index, right - 2.0F, bottom / 4.0F * index, paint);
		}

		paint.setStrokeWidth(2.0F);
		paint.setAntiAlias(true);

		final Path path1 = new Path();
		path1.moveTo(1.0F, bottom - 1.0F);
		// The line rises from the bottom-left corner to minValue. With bottom 101 and maxValue
		// 200, a value of 50 maps to y = 100 - 99*50/200 = 75.25.
		path1.lineTo(1.0F, bottom - 1.0F - (bottom - 2.0F) * minValue / maxValue);
		for (int index = 0; index < series1.length; index++)
		{
			path1.lineTo(1.0F + xIncrement * (float) (1 + index), bottom - 1.0F - (bottom - 2.0F) * series1[index] / maxValue);
		}

		final Path path2 = new Path(path1);

		// Dropping to the baseline under the last series1 point lets the fill close back to the
		// starting corner.
		path2.lineTo(1.0F + xIncrement * (float) series1.length, bottom - 1.0F);
		paint.setColor(fillColor1);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		canvas.drawPath(path2, paint);

		paint.setColor(gridDashColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(null);
		canvas.drawPath(path1, paint);

		paint.setAntiAlias(true);

		final Path path3 = new Path();
		// Starting series2 at the last series1 point joins the two lines; if series2 is empty, the
		// path holds only that point.
		path3.moveTo(1.0F + xIncrement * (float) series1.length, bottom - 1.0F - (bottom - 2.0F) * series1[-1 + series1.length] / maxValue);
		for (int index = 0; index < series2.length; index++)
		{
			path3.lineTo(1.0F + xIncrement * (float) (1 + (index + series1.length)), bottom - 1.0F - (bottom - 2.0F) * series2[index] / maxValue);
		}

		final Path path4 = new Path(path3);

		path4.lineTo(right - 2.0F, bottom - 1.0F);
		path4.lineTo(1.0F + xIncrement * (float) series1.length, bottom - 1.0F);

		paint.setColor(fillColor2);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		canvas.drawPath(path4, paint);

		paint.setColor(gridDashColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { 2.0F, 4F }, 0));
		canvas.drawPath(path3, paint);

		paint.setColor(gridDashColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(1.0F + (xIncrement * (float) series1.length), bottom - 1.0F - ((bottom - 2.0F) * series1[-1 + series1.length]) / maxValue, xIncrement / 2.0F, paint);

		if (series2.length > 0)
		{
			// highlightColor is used only when the last series2 value itself, not the mean,
			// exceeds a non-negative limit.
			if (series2[-1 + series2.length] > limit && limit >= 0L)
				paint.setColor(highlightColor);
			else
				paint.setColor(gridDashColor);
			paint.setStyle(Paint.Style.FILL);
			// The ring sits half a step left of the last point, at the mean of the last two values
			// truncated as a long, so 30 and 45 give 37. A single value is used as it is.
			long value = series2.length > 1 ? (series2[-1 + series2.length] + series2[-2 + series2.length]) / 2L : series2[-1 + series2.length];
			// An outer disc of radius 1 + half a step, covered by a white disc of radius half a
			// step minus 1, leaves a 2 px ring.
			canvas.drawCircle((right - 2.0F) - xIncrement / 2.0F, (bottom - 1.0F) - (value * (bottom - 2.0F)) / maxValue, 1.0F + xIncrement / 2.0F, paint);

			paint.setColor(0xFFFFFFFF);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle((right - 2.0F) - xIncrement / 2.0F, (bottom - 1.0F) - (value * (bottom - 2.0F)) / maxValue, xIncrement / 2.0F - 1.0F, paint);
		}

		paint.setAntiAlias(false);

		// A negative limit suppresses this line as well as the highlight.
		if (limit >= 0L)
		{
			paint.setColor(limitLineColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1.0F);
			paint.setPathEffect(null);
			canvas.drawLine(1.0F, (bottom - 1.0F) - ((bottom - 2.0F) * limit) / maxValue, right - 1.0F, (bottom - 1.0F) - ((bottom - 2.0F) * limit) / maxValue, paint);
		}
	}

	@Override
	public final int getOpacity()
	{
		// Reports PixelFormat.TRANSLUCENT.
		return -3;
	}

	@Override
	public final void setAlpha(int param)
	{
	}

	@Override
	public final void setColorFilter(ColorFilter colorfilter)
	{
	}
}
