package com.zenralix.security.service.phone;

import static com.zenralix.security.StubServerRuns.received;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.internal.TrafficQuerySender;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Traffic calibration: after the traffic query SMS, the carrier's reply is uploaded to the stand-in
 * calibration server (stubs/server), which keeps it and answers the remaining amount it names.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficCalibrationTest {

    @Test
    public void carrierReplyIsUploadedAndItsAmountComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PhoneEngineTest().resetEngine();
        SettingsStore.setString("traffic_operator_operator_number", "10086");
        SettingsStore.setInt("traffic_operator_brand_number", 1);
        SettingsStore.setInt("traffic_operator_province_number", 11);
        SettingsStore.setString("traffic_operator_city_number", "101");
        SettingsStore.setString("traffic_query_number", "10086");
        SettingsStore.setString("traffic_query_content", "CXLL");
        SettingsStore.setLong("traffic_send_time", 0L);
        CallSmsMonitor.initialize();

        // the traffic screen's query button
        assertTrue(TrafficQuerySender.sendTrafficQuery(app));
        String reply = "Remaining data this month: 123.5MB " + System.nanoTime();
        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { PhoneEngineTest.deliverPdu("10086", reply) }), null);
        shadowOf(Looper.getMainLooper()).idle();
        // the replies are collected for 15 s after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> app.getString(R.string.traffic_calibration_done).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(received("calibration", reply));
    }
}
