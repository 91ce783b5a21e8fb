/*
 * Animator listener for a DesktopFloatLayer animation that, once the given animator ends, detaches
 * every listener from that animator, itself included.
 */
package com.zenralix.security.ui.desktop;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

final class LayerAnimatorListener extends AnimatorListenerAdapter
{
	final DesktopFloatLayer layer;

	private final ObjectAnimator animator;

	LayerAnimatorListener(DesktopFloatLayer layer, ObjectAnimator animator)
	{
		this.layer = layer;
		this.animator = animator;
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		// Runs on each end, so a later start of the same animator carries none of its earlier
		// listeners.
		animator.removeAllListeners();
	}

}
