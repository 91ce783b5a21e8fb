/*
 * Turns on the target's drawing cache when an animation starts. When the animation ends, it turns
 * the cache off and sets the view GONE, so the view leaves the layout once the animation finishes.
 */
package com.zenralix.security.ui.adblock;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements
        Animation.AnimationListener {
    private final View target;
    final AdwareDetailActivity activity;
    HideOnAnimationEndListener(final AdwareDetailActivity activity, final View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        target.setDrawingCacheEnabled(false);
        // GONE rather than INVISIBLE, so the view no longer takes up space.
        target.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        target.setDrawingCacheEnabled(true);
    }

}
