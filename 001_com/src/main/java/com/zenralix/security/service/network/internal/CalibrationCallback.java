package com.zenralix.security.service.network.internal;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.UploadListener;

/**
 * Handles the server's reply to a calibration upload and posts the outcome to TrafficCalibrator's
 * handler.
 */
final class CalibrationCallback
    implements UploadListener
{
    final TrafficCalibrator service;

    private CalibrationCallback(TrafficCalibrator trafficcalibrator)
    {
        service = trafficcalibrator;
    }

    CalibrationCallback(TrafficCalibrator trafficcalibrator, byte byte0)
    {
        this(trafficcalibrator);
    }

    @Override
    public final void onUploadProgress(int i)
    {
    }

    @Override
    public final void onFinished(boolean failed, byte data[])
    {
        TrafficQuotaBuilder builder = null;
        try
        {
            // Any exception while reading data leaves builder null, which is reported the same as
            // a failed upload.
            builder = (TrafficQuotaBuilder)TrafficQuota.newBuilder().a(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (builder == null || failed)
        {
            service.handler.post(new ResultToastRunnable(service.context, false, -1L));
            return;
        }
        // A reported amount takes precedence over an offset.
        if (builder.hasAmount())
        {
            service.handler.post(new ResultToastRunnable(service.context, true, builder.getAmount()));
            return;
        }
        if (builder.hasOffset())
        {
            long preference = SettingsStore.getLong2("TrafficDataPlan");
            if (preference >= 0L)
            {
                // Remaining is the plan minus the offset, floored at zero: plan 1000 with offset
                // 1200 gives 0.
                service.handler.post(new ResultToastRunnable(service.context, true, Math.max(preference - builder.getOffset(), 0L)));
                return;
            } else
            {
                // A negative TrafficDataPlan is reported as a failure with -2.
                service.handler.post(new ResultToastRunnable(service.context, false, -2L));
                return;
            }
        } else
        {
            // A reply carrying neither field shows nothing.
            return;
        }
    }

    @Override
    public final void onDownloadProgress(int i)
    {
    }
}
