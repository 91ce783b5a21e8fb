/*
 * Listener that collapse() attaches to its animation. When the animation ends, it calls
 * onSlideComplete on the adapter's SlideExpandListener, if one is set. By then collapse() has
 * already reset expandedPosition to -1.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.animation.Animation;

final class CollapseAnimationListener extends AnimationListenerAdapter2
{

	public final void onAnimationEnd(Animation animation)
	{
		if(adapter2.listener != null)
		{
			SlideExpandListener slideexpandlistener2 = adapter2.listener;
			int i = adapter2.expandedPosition;
			slideexpandlistener2.onSlideComplete();
		}
	}

	CollapseAnimationListener(AbstractSlideExpandableListAdapter abstractslideexpandablelistadapter)
	{
		super(abstractslideexpandablelistadapter);
		adapter2 = abstractslideexpandablelistadapter;
	}
	
	final AbstractSlideExpandableListAdapter adapter2;
}
