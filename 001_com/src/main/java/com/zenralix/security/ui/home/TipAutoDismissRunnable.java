/*
 * Closes the activity's current tip through HomeActivity.dismissTip, five seconds after
 * ScanResultTipRunnable shows it.
 */
package com.zenralix.security.ui.home;

final class TipAutoDismissRunnable implements Runnable
{
    TipAutoDismissRunnable(ScanResultTipRunnable scanResultTipRunnable)
    {
        tipTask = scanResultTipRunnable;
    }

    @Override
    public final void run()
    {
        tipTask.homeActivity.dismissTip();
    }

    final ScanResultTipRunnable tipTask;
}
