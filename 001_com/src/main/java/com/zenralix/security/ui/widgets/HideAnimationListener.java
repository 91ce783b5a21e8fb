/*
 * Finishes the title bar's hide animation: the content panel is removed from layout, and the
 * body's translation is swapped for a real top margin so later layout matches the animated
 * position.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class HideAnimationListener extends AnimatorListenerAdapter {
	final TitleBarWidget owner;

	HideAnimationListener(TitleBarWidget titlebarwidget) {
		owner = titlebarwidget;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		owner.contentView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) owner.bodyLayout
				.getLayoutParams();
		// The margin comes from a dimension resource referenced by its numeric id.
		bodyLayoutParams.topMargin = owner.mContext.getResources()
				.getDimensionPixelSize(2131492870);
		owner.bodyLayout.setLayoutParams(bodyLayoutParams);
		ViewHelper.setTranslationY(owner.bodyLayout, 0.0F);
	}
}
