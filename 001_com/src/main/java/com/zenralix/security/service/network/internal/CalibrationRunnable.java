package com.zenralix.security.service.network.internal;

import com.zenralix.security.utility.UploadThread;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * Timer task posted by TrafficCalibrator.filter; it runs once replies stop arriving.
 */
final class CalibrationRunnable
    implements Runnable
{
    final TrafficCalibrator service;

    CalibrationRunnable(TrafficCalibrator trafficcalibrator)
    {
        service = trafficcalibrator;
    }

    // Restores the collected replies to the inbox and uploads them for calibration.
    @Override
    public final void run()
    {
        if (service.pendingRequest.getEntryCount() > 0)
        {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try
            {
                // The request bytes are taken before the entries are written back to the inbox. A
                // failure in either step skips the rest of this block.
                service.pendingRequest.build().a(outputStream);
                for (int index = 0; index < service.pendingRequest.getEntryCount(); index++)
                {
                    SmsEntry entry = service.pendingRequest.getEntry(index);
                    // Each reply is stored with the current time, not its original one, and marked
                    // read.
                    android.provider.Telephony.Sms.Inbox.addMessage(service.context.getContentResolver(), entry.getAddress(), entry.getBody(), null, System.currentTimeMillis(), true);
                }

            }
            catch (Exception _ex) { }
            try
            {
                // Cleared first, so replies arriving after this point are not captured until the
                // next query.
                service.pendingRequest = null;
                UploadThread uploadthread = new UploadThread(service.context, new URL("https://api.traffic-service.example/application_service2/calibration.action"), new CalibrationCallback(service, (byte)0));
                uploadthread.addPart("calibration", "calibration", outputStream.toByteArray());
                uploadthread.start();
            }
            catch (Exception _ex) { }
        }
        // Drops any timer reposted in the meantime.
        service.handler.removeCallbacksAndMessages(null);
    }
}
