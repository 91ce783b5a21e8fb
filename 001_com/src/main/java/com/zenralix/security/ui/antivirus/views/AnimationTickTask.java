/*
 * Runs on the Timer thread every 50 ms and advances the glow state kept in ScanAnimationView's
 * fields. It then messages the view's handler, so the paints are updated and redrawn there.
 */
package com.zenralix.security.ui.antivirus.views;

import java.util.TimerTask;

final class AnimationTickTask extends TimerTask
{

	final ScanAnimationView animationView;

	/**
	 * 定时更新光点的旋转角度与透明度
	 */
	AnimationTickTask(ScanAnimationView scananimationview)
	{
		super();
		animationView = scananimationview;
	}

	@Override
	public final void run()
	{
		// rotateAlpha rises and falls over 180 ticks: rotateDegree 45 gives 255*45/90 = 127,
		// reaching 135 gives 127 again, and 180 resets both values to 0.
		if (animationView.rotateDegree <= 90)
		{	// 0~90，系数递增 
			animationView.rotateAlpha = (int) (255 * ((float) animationView.rotateDegree / 90.0f));
			ScanAnimationView scananimationview = animationView;
			scananimationview.rotateDegree = 1 + scananimationview.rotateDegree;
		}
		else
		{
			ScanAnimationView scananimationview1 = animationView;
			scananimationview1.rotateDegree = 1 + scananimationview1.rotateDegree;
			// 90~180系数递减
			animationView.rotateAlpha = (int) (255 * ((float) (180 - animationView.rotateDegree) / 90.0f));
			if (animationView.rotateDegree == 180)
			{
				animationView.rotateDegree = 0;
				animationView.rotateAlpha = 0;
			}
		}
		// alpha is read before degree moves; degree bounces between 0 and 360 in steps of 15, so
		// degree 180 gives alpha 127.
		animationView.alpha = (int) (255 * ((float) (360 - animationView.degree) / 360.0f));
		if (animationView.flag)
		{
			animationView.degree += 15;
			if (animationView.degree == 360)
			{
				animationView.flag = false;
			}
		}
		else
		{
			animationView.degree -= 15;
			if (animationView.degree <= 0)
			{
				animationView.flag = true;
			}
		}
		animationView.handler.sendEmptyMessage(0);
	}
}
