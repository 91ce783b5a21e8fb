/*
 * Runs one memory-clear pass from its animation. At start it disables the clear button and starts
 * the running-apps calculation. At end it counts down the one-count latch that ClearResultListener
 * waits on before it shows the result, then re-enables the button.
 */
package com.zenralix.security.ui.desktop;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.concurrent.CountDownLatch;

final class ClearMemoryAnimListener extends AnimatorListenerAdapter {
	final DesktopFloatWindowActivity activity;
	final CountDownLatch latch = new CountDownLatch(1);
	
	ClearMemoryAnimListener(DesktopFloatWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		latch.countDown();
		activity.ivClearMemory.setEnabled(true);
	}
	
	@Override
	public final void onAnimationStart(Animator animator) {
		activity.ivClearMemory.setEnabled(false);
		activity.runningAppsFragment.startCalculation(new ClearResultListener(this));
	}
}
