/*
 * No-op AnimationListener base that keeps the expandable list adapter, so subclasses override only
 * the callbacks they need and can still reach the adapter's shared state.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.view.animation.Animation;

public class AnimationListenerAdapter2 implements android.view.animation.Animation.AnimationListener
{

	public void onAnimationEnd(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public AnimationListenerAdapter2(AbstractSlideExpandableListAdapter abstractslideexpandablelistadapter)
	{
		adapter = abstractslideexpandablelistadapter;
	}


	/**
	 * Set once in the constructor and available to every subclass.
	 */
	final AbstractSlideExpandableListAdapter adapter;
}
