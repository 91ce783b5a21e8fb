package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zenralix.security.utility.CommonUtils;

/**
 * Background of a TooltipPopup: a rounded box with a small arrow on its bottom edge when the
 * popup shows above its anchor ("Up_Down"), else on its top edge. The arrow sits at the box
 * center moved by the arrow offset, so it points at the anchor.
 */
final class TooltipArrowDrawable extends Drawable {
	final TooltipPopup popup;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF box = new RectF();
	private final boolean arrowDown;
	private final int arrowSize;
	private final int padding;
	private final float corner;
	private int arrowOffset;

	TooltipArrowDrawable(TooltipPopup tooltipPopup, Context context, Bundle customsetting) {
		popup = tooltipPopup;
		arrowDown = customsetting.containsKey("Up_Down") && customsetting.getBoolean("Up_Down");
		arrowSize = (int) CommonUtils.dipToPx(context, 6);
		padding = (int) CommonUtils.dipToPx(context, 8);
		corner = CommonUtils.dipToPx(context, 4);
		paint.setColor(0xE0303030);
	}

	public final void setArrowOffset(int offset) {
		arrowOffset = offset;
		invalidateSelf();
	}

	@Override
	public final boolean getPadding(Rect rect) {
		rect.set(padding, padding + (arrowDown ? 0 : arrowSize), padding,
				padding + (arrowDown ? arrowSize : 0));
		return true;
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect b = getBounds();
		box.set(b.left, b.top + (arrowDown ? 0 : arrowSize), b.right,
				b.bottom - (arrowDown ? arrowSize : 0));
		canvas.drawRoundRect(box, corner, corner, paint);
		float cx = b.exactCenterX() + arrowOffset;
		path.reset();
		if (arrowDown) {
			path.moveTo(cx - arrowSize, box.bottom);
			path.lineTo(cx, b.bottom);
			path.lineTo(cx + arrowSize, box.bottom);
		} else {
			path.moveTo(cx - arrowSize, box.top);
			path.lineTo(cx, b.top);
			path.lineTo(cx + arrowSize, box.top);
		}
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
