/*
 * Reacts only when the home pane reaches an end. Fully open makes the grid editable and shows the
 * first-open tip once. Fully closed locks editing and scrolls the grid back. If the first-close
 * tip was scheduled this session, closing also re-arms the scan tip and refreshes the status.
 */
package com.zenralix.security.ui.home;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.PanelSlideListener;

final class HomeSlideListener extends PanelSlideListener
{
    HomeSlideListener(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onPanelSlide(float slideOffset)
    {
        // Exact float compares mean offsets between 0 and 1 do nothing.
        if (slideOffset == 1.0)
        {
            homeActivity.appGrid.setEditable(true);
            if (SettingsStore.getBoolean2("home_first_slide_open"))
            {
                homeActivity.showFirstSlideOpenTip();
                SettingsStore.setBoolean("home_first_slide_open", false);
            }
        }
        else if (slideOffset == 0.0)
        {
            homeActivity.appGrid.setEditable(false);
            homeActivity.appGrid.requestScrollBack();
            if (homeActivity.showTipOnClose)
            {
                homeActivity.showScanTip = true;
                homeActivity.updateSecurityStatus();
            }
        }
    }

    final HomeActivity homeActivity;
}
