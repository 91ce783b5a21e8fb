/*
 * Finishes the title bar's show animation by swapping the body's translation for a top margin of
 * the title bar height, so the body keeps its position after the animation.
 */
package com.zenralix.security.ui.widgets;

import android.widget.RelativeLayout;

import com.zenralix.security.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class ShowAnimationListener extends AnimatorListenerAdapter {
	final TitleBarWidget owner;

	ShowAnimationListener(TitleBarWidget titlebarwidget) {
		owner = titlebarwidget;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) owner.bodyLayout
				.getLayoutParams();
		bodyLayoutParams.topMargin = owner.getContext().getResources()
				.getDimensionPixelSize(R.dimen.widget_titlebar_height);
		owner.bodyLayout.setLayoutParams(bodyLayoutParams);
		// Translation is reset together with the margin change so the body is not offset twice.
		ViewHelper.setTranslationY(owner.bodyLayout, 0.0F);
	}
}
