/*
 * Reports the end of a row's expand or collapse animation to the adapter's SlideExpandListener, if
 * one is set. It records the content view, the clicked toggle, the row position and the direction
 * given to SlideExpandAnimation.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.View;
import android.view.animation.Animation;

final class ExpandAnimationEndListener extends AnimationListenerAdapter2 {
	private final View view;
	private final int position;
	private final int state;
	private final View target;

	ExpandAnimationEndListener(ExpandClickListener expandclicklistener, AbstractSlideExpandableListAdapter abstractslideexpandablelistadapter, View view1, View view2, int i, int j)
	{
		super(abstractslideexpandablelistadapter);
		outer = expandclicklistener;
		view = view1;
		target = view2;
		position = i;
		state = j;
	}


	private final ExpandClickListener outer;

	public final void onAnimationEnd(Animation animation)
	{
		// The listener is read when the animation ends, not when the click happened, so one set or
		// cleared in between takes effect.
		if(outer.adapter.listener != null)
		{
			SlideExpandListener slideexpandlistener = outer.adapter.listener;
			View view1 = view;
			View view2 = target;
			int i = position;
			boolean flag;
			// Direction 0 means expanding, so the listener receives true when a row has opened and
			// false when it has closed.
			if(state == 0)
				flag = true;
			else
				flag = false;
			slideexpandlistener.onSlideChanged(view1, view2, i, flag);
		}
	}
}
