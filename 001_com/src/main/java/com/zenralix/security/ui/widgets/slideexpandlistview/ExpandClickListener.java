/*
 * Click handler for one row's toggle views, bound to that row's content view and position. A click
 * during a running animation is deferred until the animation ends. Otherwise the click flips the
 * row between expanded and collapsed, updates the adapter's shared state, and starts the matching
 * animation.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.animation.Animation;

final class ExpandClickListener implements View.OnClickListener
{


	final AbstractSlideExpandableListAdapter adapter;
	private final View view;
	private final int position;

	ExpandClickListener(AbstractSlideExpandableListAdapter abstractslideexpandablelistadapter, View view1, int i)
	{
		adapter = abstractslideexpandablelistadapter;
		view = view1;
		position = i;
	}

	public final void onClick(View view1)
	{
		Animation animation = view.getAnimation();
		// Replacing the animation's listener here means the deferred click fires instead of that
		// animation's own end callback.
		if(animation != null && animation.hasStarted() && !animation.hasEnded())
		{
			animation.setAnimationListener(new ClickAfterAnimationListener(this, adapter, view1));
			return;
		}
		view.setAnimation(null);
		// 0 is View.VISIBLE, so i is 1 (collapse) for visible content and 0 (expand) otherwise,
		// which are the direction codes SlideExpandAnimation uses.
		int i = view.getVisibility() != 0 ? 0 : 1;
		if(i == 0)
			adapter.expandedStates.set(position, true);
		else
			adapter.expandedStates.set(position, false);
		if(i == 0)
		{
			// Opening a row while another is recorded as open collapses the other first and
			// reports it to the listener as closed.
			if(adapter.expandedPosition != -1 && adapter.expandedPosition != position)
			{
				if(adapter.expandedView != null)
				{
					if(adapter.listener != null)
					{
						int j = adapter.expandedPosition;
						View view2 = adapter.expandedView;
						adapter.listener.onSlideChanged(view2, view1, j, false);
					}
					adapter.animateExpansion(adapter.expandedView, 1, null);
				}
				adapter.expandedStates.set(adapter.expandedPosition, false);
			}
			adapter.expandedView = view;
			adapter.expandedPosition = position;
		} else
		if(adapter.expandedPosition == position)
			adapter.expandedPosition = -1;
		adapter.animateExpansion(view, i, new ExpandAnimationEndListener(this, adapter, view, view1, position, i));
	}
}
