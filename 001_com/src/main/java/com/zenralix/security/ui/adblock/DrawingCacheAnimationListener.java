/*
 * Keeps the target view's drawing cache on only while an animation runs: it is enabled on start
 * and disabled on end, and repeats are ignored. Unlike HideOnAnimationEndListener, this listener
 * leaves the view visible afterwards.
 */
package com.zenralix.security.ui.adblock;

import android.view.View;
import android.view.animation.Animation;

final class DrawingCacheAnimationListener implements
        Animation.AnimationListener {
    private final View target;
    final AdwareDetailActivity activity;

    DrawingCacheAnimationListener(final AdwareDetailActivity activity, final View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        target.setDrawingCacheEnabled(false);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        target.setDrawingCacheEnabled(true);
    }

}
