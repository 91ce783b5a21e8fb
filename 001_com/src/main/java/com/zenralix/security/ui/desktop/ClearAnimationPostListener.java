/*
 * Once a view animation finishes, this listener clears the animation from the view and queues a
 * follow-up action on that view's message queue.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class ClearAnimationPostListener extends AnimationListenerAdapter {
	final DesktopFloatWindowActivity activity;

	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		_view.clearAnimation();
		// Posting the action makes it run after this end callback has returned, not inside it.
		_view.post(_action);
	}

	ClearAnimationPostListener(DesktopFloatWindowActivity window, View view, Runnable action) {
		super();
		activity = window;
		_view = view;
		_action = action;
	}
	
	private final View _view;
	private final Runnable _action;
}
