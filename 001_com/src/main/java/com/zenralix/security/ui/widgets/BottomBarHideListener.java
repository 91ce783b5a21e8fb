/*
 * Finishes hiding the bottom bar. When the hide animation ends, it sets the owner's bar view to
 * GONE and ignores start and repeat events.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

final class BottomBarHideListener implements Animation.AnimationListener {
	final BottomBarView owner;
	
	BottomBarHideListener(BottomBarView owner){
		this.owner = owner;
	}


	@Override
	public final void onAnimationEnd(Animation animation) {
		// The visibility change waits until the animation ends, so isShowing() on the owner still
		// returns true while the bar is moving out.
		owner.bottomBar.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
