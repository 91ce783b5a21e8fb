/*
 * Clears HomeActivity.progressAnimator when a progress animation ends, removing its listeners so
 * the next onScanProgress starts from null.
 */
package com.zenralix.security.ui.home;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ProgressAnimatorListener extends AnimatorListenerAdapter
{
    ProgressAnimatorListener(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        homeActivity.progressAnimator.removeAllListeners();
        homeActivity.progressAnimator = null;
    }

    final HomeActivity homeActivity;
}
