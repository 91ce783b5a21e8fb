/*
 * Posted to the bubble after the overlay window is added, so the bubble has been measured. It
 * centres the bubble on the given rectangle, lifts it by the top inset plus fixed dp offsets, then
 * starts the enter animation.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.zenralix.security.utility.CommonUtils;

final class OverlayPositioner implements Runnable {
	final OverlayWindow owner;
	private final Rect bounds;

	OverlayPositioner(OverlayWindow o, Rect r) {
		owner = o;
		bounds = r;
	}

	@Override
	public final void run() {
		int y = 0;

		try {
			Rect rect = new Rect();
			owner.activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(rect);
			y += rect.top;
			// y becomes the visible frame's top plus 25 dp; if reading the frame fails, y keeps
			// whatever it reached, at least 0.
			y = (int) ((float) y + CommonUtils.dipToPx(owner.activity, 25F));

		} catch (Exception e) {
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.bubble
				.getLayoutParams();
		params.leftMargin = bounds.centerX() - owner.bubble.getWidth() / 2;
		// Example: centre y 600, bubble height 100, y 75 and 16 dp = 32 px give 600 - 50 - 75 - 32
		// = 443.
		params.topMargin = (bounds.centerY() - owner.bubble.getHeight() / 2 - y)
				- (int) CommonUtils.dipToPx(owner.activity, 16F);
		owner.bubble.setLayoutParams(params);
		owner.bubble.startAnimation(owner.enterAnimation);
	}
}
