/*
 * Replays a click after a running expand or collapse animation. ExpandClickListener installs this
 * listener instead of acting on a click that arrives mid-animation, and onAnimationEnd calls
 * performClick on the toggle that was clicked.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.animation.Animation;

final class ClickAfterAnimationListener extends AnimationListenerAdapter2
{

	final ExpandClickListener outer;
	private final View view;

	ClickAfterAnimationListener(ExpandClickListener expandclicklistener, AbstractSlideExpandableListAdapter abstractslideexpandablelistadapter, View view1)
	{
		super(abstractslideexpandablelistadapter);
		outer = expandclicklistener;		
		view = view1;
	}
	public final void onAnimationEnd(Animation animation)
	{
		view.performClick();
	}
}
