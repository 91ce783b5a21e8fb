/*
 * Shows an animated tooltip with the first_slide_close text, anchored to the second child of the
 * home grid. It reads the decor view's size and a grid child, and both need layout to have run.
 * HomeActivity therefore posts it 300 ms after onCreate instead of calling it directly.
 */
package com.zenralix.security.ui.home;

import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TooltipPopup;

final class FirstSlideTipRunnable implements Runnable
{
    FirstSlideTipRunnable(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void run()
    {
        Bundle args = new Bundle();
        args.putBoolean("Up_Down", true);
        args.putInt("Text_Style_Id", R.style.tooltip_bottom_text);
        args.putInt("Animation_Duration", 2000);
        View decorView = homeActivity.getWindow().getDecorView();
        TooltipPopup dialog = new TooltipPopup(homeActivity, args);
        dialog.showTooltip(homeActivity.getString(R.string.first_slide_close), homeActivity.appGrid.getChildAt(1),
                decorView.getWidth(), decorView.getHeight());
        dialog.playAnimation();
    }

    final HomeActivity homeActivity;
}
