/*
 * Hides a view once its animation ends.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class HideViewAnimationListener extends AnimationListenerAdapter {
	final DesktopFloatWindowActivity activity;

	HideViewAnimationListener(DesktopFloatWindowActivity activity, View view) {
		super();
		this.activity = activity;
		_view = view;
	}

	@Override
	public final void onAnimationEnd(Animation anim) {
		// 8 is View.GONE, so the view also stops taking up layout space.
		_view.setVisibility(8);
	}

	private final View _view;
}
