/*
 * Closes the SDApkHelperActivity when any broadcast reaches this receiver. It ignores the intent's
 * action and extras, so the registration alone decides which broadcasts end the screen.
 */
package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityFinishReceiver extends BroadcastReceiver
{
    final SDApkHelperActivity activity;

    ActivityFinishReceiver(SDApkHelperActivity sdapkhelperactivity)
    {
        super();
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }
}
