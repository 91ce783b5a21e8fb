/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * and the views beneath it get none.
 */
package com.zenralix.security.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class BlockingTouchListener implements View.OnTouchListener
{
    BlockingTouchListener(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }

    final HomeActivity homeActivity;
}
