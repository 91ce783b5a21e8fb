package com.zenralix.security.service.network.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.CommonUtils;

/**
 * Sends the carrier traffic query SMS configured in SettingsStore.
 */
public final class TrafficQuerySender
{
    // Sends the carrier traffic query SMS, at most once every three minutes.
    public static boolean sendTrafficQuery(Context context)
    {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        long sendTime = SettingsStore.getLong2("traffic_send_time");
        long now = System.currentTimeMillis();
        // Unlike TrafficCalibrator, only the time elapsed since the last send is checked; 0x2bf20
        // is 180000 ms.
        if (now - sendTime > 0x2bf20L)
        {
            // Stored before the network check, so a failed attempt also starts the three-minute
            // wait. TrafficCalibrator.onSettingChanged watches this key.
            SettingsStore.setLong("traffic_send_time", now);
            if (CommonUtils.isNetworkAvailable(context))
            {
                String number = SettingsStore.getString2("traffic_query_number");
                String text = SettingsStore.getString2("traffic_query_content");
                // Both settings are needed; otherwise no SMS is sent and false is returned.
                if (number != null && text != null)
                {
                    // Toasts are shown only on the main thread. Called from other threads, the
                    // method returns false silently on failure.
                    if (isMainThread)
                    {
                        Toast.makeText(context, 0x7f08035b, 1).show();
                    }
                    // No sent or delivery intents are given, so true means only that the SMS was
                    // handed to SmsManager.
                    SmsManager.getDefault().sendTextMessage(number, (String)null, text, (PendingIntent)null, (PendingIntent)null);
                    return true;
                }
                if (isMainThread)
                {
                    Toast.makeText(context, 0x7f08035c, 1).show();
                }
            } else
            if (isMainThread)
            {
                Toast.makeText(context, context.getString(0x7f080357), 1).show();
                return false;
            }
        } else
        if (isMainThread)
        {
            Toast.makeText(context, context.getString(0x7f080356), 1).show();
            return false;
        }
        return false;
    }
}
