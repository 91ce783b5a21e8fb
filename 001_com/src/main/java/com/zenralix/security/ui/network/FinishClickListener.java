/*
 * Dialog click handler that finishes the TrafficAlertActivity it was given, ignoring which button
 * or index fired it.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

final class FinishClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final TrafficAlertActivity activity;

    FinishClickListener(TrafficAlertActivity trafficalertactivity)
    {
        activity = trafficalertactivity;
    }
}
