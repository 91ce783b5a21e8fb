/*
 * Shows a tooltip pointing at the first grid item; LoadHipsTask posts it once the list is filled
 * on a first run.
 */
package com.zenralix.security.ui.privacy;

import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TooltipPopup;

final class HintRunnable implements Runnable {
    final LoadHipsTask task;

    HintRunnable(LoadHipsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Hints for the first item
        try {
            Bundle popupArgs = new Bundle();
            popupArgs.putBoolean("Up_Down", true);
            popupArgs.putInt("Text_Style_Id", R.style.TooltipPopupTextStyle);
            popupArgs.putInt("Animation_Duration", 2000);
            View root = task.activity.getWindow().getDecorView();
            TooltipPopup tooltipPopup = new TooltipPopup(task.activity, popupArgs);
            // The tooltip is anchored on the grid's first child and laid out against the full
            // decor view size; any exception is swallowed, so a failure only skips the hint.
            tooltipPopup.showTooltip(task.activity.getString(R.string.hips_hint), task.activity.gridView.getChildAt(0),
                    root.getWidth(), root.getHeight());
            tooltipPopup.playAnimation();
        } catch (Exception e) {
        }
    }
}
