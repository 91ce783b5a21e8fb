package com.zenralix.security.service.network.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.filter.PhoneFilter;

import java.util.HashSet;

/**
 * Captures the carrier's SMS replies after a traffic query and hands them to CalibrationRunnable
 * 15 seconds after the last one. pendingRequest is non-null only while a calibration is being
 * collected.
 */
public final class TrafficCalibrator extends PhoneFilter
    implements SettingListener
{
    private static final HashSet SERVICE_NUMBERS;
    private Runnable timeoutRunnable;
    Handler handler;
    CalibrationRequestBuilder pendingRequest;

    static
    {
        // Replies are captured only when the raw sender number equals one of these strings
        // exactly.
        SERVICE_NUMBERS = new HashSet();
        SERVICE_NUMBERS.add("10086");
        SERVICE_NUMBERS.add("10010");
        SERVICE_NUMBERS.add("10086977");
        SERVICE_NUMBERS.add("10011");
        SERVICE_NUMBERS.add("10018");
        SERVICE_NUMBERS.add("10001");
        SERVICE_NUMBERS.add("100010009");
        SERVICE_NUMBERS.add("10001003");
        SERVICE_NUMBERS.add("10001009");
    }

    public TrafficCalibrator(Context context)
    {
        super(context);
        timeoutRunnable = new CalibrationRunnable(this);
        // Main-looper handler, so CalibrationRunnable and the result toasts run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        SettingsStore.addListener(this);
    }

    // A traffic query was just sent: start collecting the carrier's replies.
    @Override
    public final void onSettingChanged(SettingEntry entry)
    {
        // Ignores other keys, and send times 180000 ms (0x2bf20, three minutes) or more from now
        // in either direction.
        if (!entry.matchesKey("traffic_send_time") || Math.abs(System.currentTimeMillis() - SettingsStore.getLong2("traffic_send_time")) >= 0x2bf20L)
        {
            return;
        }
        try
        {
            // Cancels a timer left from an earlier query; that request's collected replies are
            // dropped with the replacement below.
            handler.removeCallbacksAndMessages(null);
            pendingRequest = CalibrationRequest.newBuilder();
            pendingRequest.setOperatorNumber(SettingsStore.getString2("traffic_operator_operator_number"));
            pendingRequest.setBrand(SettingsStore.getInt2("traffic_operator_brand_number"));
            pendingRequest.setProvince(SettingsStore.getInt2("traffic_operator_province_number"));
            // parseInt throws on a non-numeric city. Any failure here leaves pendingRequest null,
            // so no replies are captured.
            pendingRequest.setCity(Integer.parseInt(SettingsStore.getString2("traffic_operator_city_number")));
        }
        catch (Exception e)
        {
            pendingRequest = null;
        }
    }

    // Intercepts incoming replies from carrier service numbers while a calibration is pending.
    @Override
    public final boolean filter(TextCall call, boolean replied)
    {
        // Only replied, valid, incoming (direction 1) messages from a listed number count, and
        // only while a request is pending.
        if (!replied || call.isInvalid() || call.getDirection() != 1 || pendingRequest == null || !SERVICE_NUMBERS.contains(call.getRawNumber()))
        {
            return false;
        }
        // Each captured reply restarts the 15-second timer.
        handler.removeCallbacksAndMessages(null);
        if (pendingRequest.getEntryCount() == 0)
        {
            handler.postDelayed(timeoutRunnable, 15000L);
        }
        else
        {
            handler.postDelayed(timeoutRunnable, 15000L);
        }
        // addEntry throws if the address or the body is missing.
        pendingRequest.addEntry(SmsEntry.newBuilder().setAddress(call.getRawNumber()).setBody(call.getText()));
        return true;
    }
}
