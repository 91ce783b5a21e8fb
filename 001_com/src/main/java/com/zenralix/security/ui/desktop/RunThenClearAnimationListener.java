/*
 * Runs an action as soon as a view animation ends, then clears the animation from the view.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.AnimationListenerAdapter;

final class RunThenClearAnimationListener extends AnimationListenerAdapter {
	final DesktopFloatWindowActivity activity;
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The action runs synchronously inside the end callback, before the animation is detached.
		_action.run();
		_view.clearAnimation();
	}

	RunThenClearAnimationListener(DesktopFloatWindowActivity activity, Runnable action, View view) {
		super();
		this.activity = activity;
		_action = action;
		_view = view;
	}

	private final Runnable _action;
	private final View _view;
}
