/*
 * Shows the scan-result tooltip over the hips button, with its text chosen by whether threats were
 * found. It stores the popup in homeActivity.tipDialog so dismissTip can close it. It also
 * schedules TipAutoDismissRunnable five seconds later.
 */
package com.zenralix.security.ui.home;

import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TooltipPopup;

final class ScanResultTipRunnable implements Runnable
{

    final HomeActivity homeActivity;

    private final boolean hasThreats;

    ScanResultTipRunnable(HomeActivity activity, boolean hasThreats)
    {
        this.homeActivity = activity;
        this.hasThreats = hasThreats;
    }

    @Override
    public final void run()
    {
        // A tip already showing is left alone, so repeated posts never stack popups. dismissTip
        // resets the field to null so the next tip can appear.
        if (homeActivity.tipDialog == null)
        {
            Bundle args = new Bundle();
            args.putBoolean("Up_Down", true);
            args.putInt("Text_Style_Id", R.style.tooltip_top_text);
            args.putInt("Animation_Duration", 2000);
            View decorView = homeActivity.getWindow().getDecorView();
            homeActivity.tipDialog = new TooltipPopup(homeActivity, args);
            if (hasThreats)
            {
                homeActivity.tipDialog.showTooltip(homeActivity.getString(R.string.scan_result_has_threats),
                        homeActivity.hipsButton, decorView.getWidth(), decorView.getHeight());
            }
            else
            {
                homeActivity.tipDialog.showTooltip(homeActivity.getString(R.string.scan_result_no_threats),
                        homeActivity.hipsButton, decorView.getWidth(), decorView.getHeight());
            }
            homeActivity.tipDialog.playAnimation();
            // Dismisses whichever tip is current when the five seconds pass.
            homeActivity.hipsButton.postDelayed(new TipAutoDismissRunnable(this), 5000);
        }
    }

}
