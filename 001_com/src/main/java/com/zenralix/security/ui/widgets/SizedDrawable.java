package com.zenralix.security.ui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shows another drawable scaled to fit a size x size box, keeping its aspect ratio.
 */
public class SizedDrawable extends Drawable {
	private final Drawable drawable;
	private final int width;
	private final int height;

	public SizedDrawable(Drawable d, int size) {
		drawable = d;
		int w = d.getIntrinsicWidth();
		int h = d.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			width = size;
			height = size;
		} else if (w >= h) {
			width = size;
			height = size * h / w;
		} else {
			width = size * w / h;
			height = size;
		}
		setBounds(0, 0, width, height);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		drawable.setBounds(bounds);
	}

	@Override
	public void draw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}
}
