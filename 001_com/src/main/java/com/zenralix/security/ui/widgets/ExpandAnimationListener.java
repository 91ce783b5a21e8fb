package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Clears the finished expand slide, leaving the view shown at margin 0.
 */
final class ExpandAnimationListener implements Animation.AnimationListener {
	final ExpandablePanel panel;
	final View view;

	ExpandAnimationListener(ExpandablePanel expandablePanel, View view) {
		panel = expandablePanel;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.clearAnimation();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
