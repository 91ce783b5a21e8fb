package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Toggles one row's content. Expanding first collapses any other expanded row; collapsing clears
 * expandedPosition only if it was this row.
 */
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
		// A click during a running slide is deferred and replayed once the slide ends.
		if(animation != null && animation.hasStarted() && !animation.hasEnded())
		{
			animation.setAnimationListener(new ClickAfterAnimationListener(this, adapter, view1));
			return;
		}
		view.setAnimation(null);
		// 0 means expand, chosen when the content is not VISIBLE, and 1 means collapse. The same
		// value is passed as SlideExpandAnimation's direction.
		int i = view.getVisibility() != 0 ? 0 : 1;
		if(i == 0)
			((AbstractSlideExpandableListAdapter) (adapter)).expandedStates.set(position, true);
		else
			((AbstractSlideExpandableListAdapter) (adapter)).expandedStates.set(position, false);
		if(i == 0)
		{
			if(((AbstractSlideExpandableListAdapter)adapter).expandedPosition != -1 && ((AbstractSlideExpandableListAdapter)adapter).expandedPosition != position)
			{
				if(((AbstractSlideExpandableListAdapter)adapter).expandedView != null)
				{
					if(adapter.listener != null)
					{
						int j = ((AbstractSlideExpandableListAdapter)adapter).expandedPosition;
						View view2 = ((AbstractSlideExpandableListAdapter)adapter).expandedView;
						adapter.listener.onSlideChanged(view2, view1, j, false);
					}
					adapter.animateExpansion(((AbstractSlideExpandableListAdapter)adapter).expandedView, 1, null);
				}
				((AbstractSlideExpandableListAdapter)adapter).expandedStates.set(((AbstractSlideExpandableListAdapter)adapter).expandedPosition, false);
			}
			((AbstractSlideExpandableListAdapter)adapter).expandedView = view;
			((AbstractSlideExpandableListAdapter)adapter).expandedPosition = position;
		} else
		if(((AbstractSlideExpandableListAdapter)adapter).expandedPosition == position)
			((AbstractSlideExpandableListAdapter)adapter).expandedPosition = -1;
		adapter.animateExpansion(view, i, new ExpandAnimationEndListener(this, adapter, view, view1, position, i));
	}
}
