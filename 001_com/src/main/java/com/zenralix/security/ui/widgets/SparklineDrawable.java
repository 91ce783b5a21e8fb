/*
 * Draws a small line chart of values scaled to maxValue across the measured size of the given
 * view: a translucent filled area, the line over it, and a dot at each point.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class SparklineDrawable extends Drawable {
	private View view;

	private int fillColor;
	private long[] values;
	private int lineColor;
	private int count;
	private long maxValue;

	public SparklineDrawable(View view2, long[] values, long maxValue2) {
		view = view2;
		// The line color is opaque; the fill has alpha 0x33, so the area under the line is
		// translucent.
		lineColor = 0xff9acae9;
		fillColor = 0x339bcae9;
		maxValue = maxValue2;
		this.values = values;
		count = values.length;
	}

	@Override
	public final void draw(Canvas canvas) {
		float f = (float) view.getMeasuredHeight();
		float f1 = (float) view.getMeasuredWidth();
		// Points are spaced (width - 2) / count apart, starting one step in. Example: width 102
		// and five values give step 20 and x at 21, 41, 61, 81, 101.
		float f2 = (f1 - 2f) / (float) count;
		Paint paint = new Paint();
		canvas.clipRect(0.0F, 0.0F, f1 - 1.0F, f - 1.0F);
		paint.setAntiAlias(true);
		Path path = new Path();
		for (int i = 0; i < values.length; i++) {
			float f3 = 1.0F + f2 * (float) (i + 1);
			// y maps 0 to the bottom (height - 1) and maxValue to 1. Example: height 52, maxValue
			// 100 and value 50 give 51 - 50*50/100 = 26.
			float f4 = (f - 1.0F)
					- ((f - 2.0F) * (float) values[i]) / (float) maxValue;
			if (i == 0) {
				path.moveTo(f3, f4);
			} else {
				path.lineTo(f3, f4);
			}
		}

		Path path1 = new Path(path);
		// Adds only a drop from the last point to the bottom edge; the fill then closes the path
		// straight back to the first point.
		path1.lineTo(1.0F + f2 * (float) values.length, f - 1.0F);
		paint.setColor(fillColor);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		paint.setPathEffect(null);
		canvas.drawPath(path1, paint);
		paint.setColor(lineColor);
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		paint.setPathEffect(null);
		canvas.drawPath(path, paint);
		paint.setColor(lineColor);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		for (int j = 0; j < values.length; j++) {
			canvas.drawCircle(1.0F + f2 * (float) (j + 1),
					(f - 1.0F) - ((f - 2.0F) * (float) values[j])
							/ (float) maxValue, 3F, paint);
		}

	}

	@Override
	public final int getOpacity() {
		// -3 is PixelFormat.TRANSLUCENT.
		return -3;
	}

	@Override
	public final void setAlpha(int i) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorfilter) {
	}
}
