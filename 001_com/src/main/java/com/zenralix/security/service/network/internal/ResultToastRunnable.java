package com.zenralix.security.service.network.internal;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.service.network.TrafficQuery;

/**
 * Shows the calibration result; posted to TrafficCalibrator's main-looper handler.
 */
final class ResultToastRunnable
    implements Runnable
{
    private Context context;
    private boolean success;
    private long remaining;

    public ResultToastRunnable(Context context, boolean success, long remaining)
    {
        this.context = context;
        this.success = success;
        this.remaining = remaining;
    }

    @Override
    public final void run()
    {
        if (success)
        {
            Toast.makeText(context, context.getString(0x7f08035a), 1).show();
            // Stores the reported remaining amount minus this cycle's counted traffic, e.g. 500 -
            // 200 = 300.
            TrafficQuery.setTrafficAdjustment(remaining - TrafficQuery.getCycleTraffic(context));
            return;
        }
        // -1 means the upload or its parsing failed. Any other failure value, such as -2, gets the
        // third message.
        if (remaining == -1L)
        {
            Toast.makeText(context, context.getString(0x7f080359), 1).show();
            return;
        } else
        {
            Toast.makeText(context, context.getString(0x7f080358), 1).show();
            return;
        }
    }
}
