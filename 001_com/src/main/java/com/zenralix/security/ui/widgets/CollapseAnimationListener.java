package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel's expand view once its collapse slide ends.
 */
final class CollapseAnimationListener implements Animation.AnimationListener {
	final ExpandablePanel panel;
	final View view;

	CollapseAnimationListener(ExpandablePanel expandablePanel, View view) {
		panel = expandablePanel;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
