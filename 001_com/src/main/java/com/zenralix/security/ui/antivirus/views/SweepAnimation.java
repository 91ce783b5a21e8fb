/*
 * Moves the scan view's sweep point around a rectangle in four 800 ms legs. advance picks the next
 * leg's endpoints, and each frame interpolates between them into currentX and currentY, then
 * requests a redraw.
 */
package com.zenralix.security.ui.antivirus.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SweepAnimation extends Animation
{

	final ScanAnimationView animationView;
	private int endX;
	private int endY;
	private int startX;
	private int startY;
	private int step;

	public SweepAnimation(ScanAnimationView scananimationview)
	{
		step = 0;
		animationView = scananimationview;
		setDuration(800L);
		setFillAfter(true);
		setFillBefore(false);
		setFillEnabled(true);
	}

	public final void advance()
	{
		switch (step)
		{
		case 0:
			startX = animationView.animX;
			startY = animationView.animY;
			endX = animationView.animW;
			endY = animationView.animY;
			break;

		case 1:
			startX = animationView.animW ;
			endX = animationView.animW ;
			startY = animationView.animY;
			endY = animationView.animH ;
			break;

		case 2:
			startX = animationView.animW;
			startY = animationView.animH;
			endX = animationView.animX;
			endY = animationView.animH;
			break;

		case 3:
			startX = animationView.animX;
			startY = animationView.animH;
			endX = animationView.animX;
			endY = animationView.animY;
			// Step -1 plus the increment below returns to 0, so the four legs repeat.
			step = -1;
			break;

		default:
			break;
		}
		step++;
	}

	@Override
	protected final void applyTransformation(float f, Transformation transformation)
	{
		super.applyTransformation(f, transformation);
		// Linear in the interpolated fraction f: from -54 to 216 at f 0.5 gives -54 + 135 = 81.
		animationView.currentX = startX + (int) (f * (endX - startX));
		animationView.currentY = startY + (int) (f * (endY - startY));
		animationView.postInvalidate();
	}

}
