/*
 * Paints a bar chart sized from the view's measured size rather than the drawable's bounds. It
 * draws a white background, a one-pixel frame and three dashed guides, then one gradient bar per
 * value. The bars are scaled against maxValue and laid out so that groupCount bars fill the width.
 * Every value but the last uses the normal colours, and the last is drawn with the highlight set.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BarChartDrawable extends Drawable
{
	private int barBorderColor;
	private int barLineColor;
	private Context context;
	private int gradientEnd;
	private int gradientStart;
	private int gridColor;
	private int gridDashColor;
	private int groupCount;
	private int highlightBorderColor;
	private int highlightGradientEnd;
	private int highlightGradientStart;
	private int highlightLineColor;
	private long maxValue;
	private View view;
	private long[] values;

	/**
	 * values must hold at least one entry, because draw reads its last element unconditionally;
	 * groupCount need not equal values.length.
	 */
	public BarChartDrawable(View view, long[] array, long maxValue, int groupCount)
	{
		context = view.getContext();
		this.view = view;

		gridColor = -4078131;
		gridDashColor = -6632727;
		barBorderColor = -13660234;
		barLineColor = -7151881;
		gradientStart = -9449997;
		gradientEnd = -13519382;
		highlightBorderColor = -8478699;
		highlightLineColor = -3282077;
		highlightGradientStart = -5447633;
		highlightGradientEnd = -9264871;

		values = array;
		this.maxValue = maxValue;
		this.groupCount = groupCount;
	}

	@Override
	public final void draw(Canvas canvas)
	{
		final float bottom = view.getMeasuredHeight();
		final float right = view.getMeasuredWidth();
		// Each bar is followed by a gap a third of its width, so n bars span w*(4n-1)/3 = right-4,
		// leaving 2 px on each side. For right 124 and groupCount 4, w is 24 and the bars start at
		// 2, 34, 66 and 98.
		final float barWidth = 3.0F * (right - 4.0F) / (float) (-1 + 4 * groupCount);
		final float usableHeight = bottom - 4.0F;

		final Paint paint = new Paint();

		canvas.drawColor(0xFFFFFFFF);

		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0.0F, 0.0F, right - 1.0F, bottom - 1.0F, paint);
		// Clipping after the frame keeps bars whose slot lies past the width, when values
		// outnumber groupCount, inside it.
		canvas.clipRect(0.0F, 0.0F, right - 1.0F, bottom - 1.0F);

		paint.setColor(gridDashColor);
		paint.setPathEffect(new DashPathEffect(new float[] { 1.0F, 2.0F }, 0.0F));
		for (int index = 1; index < 4; index++)
		{
			canvas.drawLine(1.0F, bottom / 4.0F * index, right - 2.0F, bottom / 4.0F * index, paint);
		}

		// The gradient covers a fixed band from y 2 to the bar base, so a short bar shows only the
		// lower end of the ramp.
		final LinearGradient gradient = new LinearGradient(0.0F, 2.0F, 0.0F, bottom - 3.0F, gradientStart, gradientEnd, Shader.TileMode.REPEAT);

		paint.setStrokeWidth(0.0F);
		paint.setPathEffect(null);
		for (int index = 0; index < -1 + values.length; index++)
		{
			// The division is in float, so a zero maxValue yields infinity or NaN rather than an
			// exception.
			final float barHeight = usableHeight * (float) values[index] / (float) maxValue;
			float left = 2.0F + (barWidth * (float) (index * 4)) / 3F;
			// Heights under 2 px are raised to 2 px, so a zero value still leaves a stub at the
			// base.
			float top = bottom - 2.0F - (barHeight < 2.0F ? 2.0F : barHeight);

			paint.setShader(gradient);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(left, top, left + barWidth - 1.0F, bottom - 3.0F, paint);
			paint.setShader(null);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(barLineColor);
			canvas.drawLine(left, top + 1.0F, left + barWidth - 1.0F, top + 1.0F, paint);

			paint.setColor(barBorderColor);
			canvas.drawRect(left, top, left + barWidth - 1.0F, bottom - 3.0F, paint);
		}

		final LinearGradient gradient2 = new LinearGradient(0.0F, 2.0F, 0.0F, bottom - 3.0F, highlightGradientStart, highlightGradientEnd, Shader.TileMode.REPEAT);

		paint.setStrokeWidth(0F);
		paint.setPathEffect(null);

		// The last bar repeats the same geometry with the highlight colours; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		final float barHeight = usableHeight * (float) values[-1 + values.length] / (float) maxValue;
		float left = 2.0F + (barWidth * (float) (4 * (-1 + values.length))) / 3F;
		float top = bottom - 2.0F - (barHeight < 2.0F ? 2.0F : barHeight);

		paint.setShader(gradient2);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left, top, left + barWidth - 1.0F, bottom - 3.0F, paint);
		paint.setShader(null);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(highlightLineColor);
		canvas.drawLine(left, top + 1.0F, left + barWidth - 1.0F, top + 1.0F, paint);

		paint.setColor(highlightBorderColor);
		canvas.drawRect(left, top, left + barWidth - 1.0F, bottom - 3.0F, paint);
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
