package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Opens and closes a collapsible view, with or without a slide of its bottom margin. The
 * container (a list or scroll view holding it) is laid out again after each change.
 */
public class CollapseHelper {
	private final View view;
	private final View container;
	private boolean expanded;

	public CollapseHelper(View collapsible) {
		this(collapsible, null);
	}

	public CollapseHelper(View collapsible, View container) {
		this.view = collapsible;
		this.container = container;
		this.expanded = collapsible.getVisibility() == View.VISIBLE;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean show) {
		setExpanded(show, true);
	}

	public void animateExpanded(boolean show) {
		setExpanded(show, true);
	}

	/**
	 * Returns the new state.
	 */
	public boolean toggleExpanded() {
		setExpanded(!expanded, true);
		return expanded;
	}

	public void setExpanded(boolean show, boolean animate) {
		expanded = show;
		view.clearAnimation();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (!animate || !(lp instanceof ViewGroup.MarginLayoutParams)) {
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) lp).bottomMargin = 0;
			}
			view.setVisibility(show ? View.VISIBLE : View.GONE);
			relayout();
			return;
		}
		if (view.getMeasuredHeight() == 0) {
			view.measure(0, 0);
		}
		int height = view.getMeasuredHeight();
		SlideAnimation animation;
		if (show) {
			((ViewGroup.MarginLayoutParams) lp).bottomMargin = -height;
			view.setVisibility(View.VISIBLE);
			animation = new SlideAnimation(view, -height, 0);
		} else {
			animation = new SlideAnimation(view, 0, -height);
			animation.setAnimationListener(new CollapseEndListener());
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(300L);
		view.startAnimation(animation);
		relayout();
	}

	private void relayout() {
		if (container != null) {
			container.requestLayout();
		}
	}

	private final class CollapseEndListener extends com.nineoldandroids.animation.AnimationListenerAdapter {
		@Override
		public void onAnimationEnd(android.view.animation.Animation animation) {
			if (!expanded) {
				((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = 0;
				view.setVisibility(View.GONE);
				relayout();
			}
		}
	}
}
