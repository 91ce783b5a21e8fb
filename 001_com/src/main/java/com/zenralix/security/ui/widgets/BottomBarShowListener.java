/*
 * Completes the bottom bar's show sequence. When the show animation ends, it gives the owner's
 * content container a bottom margin equal to barHeight and requests a new layout, which reserves
 * room for the bar beneath the content.
 */
package com.zenralix.security.ui.widgets;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class BottomBarShowListener implements Animation.AnimationListener {
	
	final BottomBarView owner;
	
	BottomBarShowListener(BottomBarView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Applying the margin only at the end keeps the content's layout unchanged while the bar
		// animates in.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) owner.contentContainer.getLayoutParams();
		layoutParams.bottomMargin = owner.barHeight;
		owner.contentContainer.requestLayout();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
