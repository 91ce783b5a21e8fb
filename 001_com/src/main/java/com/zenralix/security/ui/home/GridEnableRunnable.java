/*
 * Turns the home grid back on. HomeActivity posts it 300 ms after disabling the grid on each item
 * tap.
 */
package com.zenralix.security.ui.home;

final class GridEnableRunnable implements Runnable
{
    GridEnableRunnable(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void run()
    {
        homeActivity.appGrid.setEnabled(true);
    }

    final HomeActivity homeActivity;
}
