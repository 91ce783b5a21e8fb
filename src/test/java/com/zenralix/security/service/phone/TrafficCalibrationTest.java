package com.zenralix.security.service.phone;

import static com.zenralix.security.StubServerRuns.received;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.network.TrafficSettingActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

/**
 * Traffic calibration: the operator picked in the traffic settings (operator.db) names the traffic
 * query SMS; after it, the carrier's reply is uploaded to the stand-in calibration server
 * (stubs/server), which keeps it and answers the remaining amount it names.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficCalibrationTest {

    // Job: Network → traffic settings → operator: city, carrier, brand; then "Calibrate usage" → query.
    @Test
    public void pickedOperatorsQueryIsSentAndTheReplyUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PhoneEngineTest().resetEngine();
        SettingsStore.setLong("traffic_send_time", 0L);
        shadowOf((TelephonyManager) app.getSystemService("phone")).setSimOperator("46000");
        CallSmsMonitor.initialize();
        TrafficSettingActivity settings = Robolectric.setupActivity(TrafficSettingActivity.class);
        Preference operator = settings.findPreference("operator_setting");
        operator.getOnPreferenceClickListener().onPreferenceClick(operator);
        for (String item : new String[] { "Beijing", "Beijing", "China Mobile", "China Mobile GoTone" })
            pick(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beijing,China Mobile,China Mobile GoTone", operator.getSummary());

        Preference adjust = settings.findPreference("TrafficAdjust");
        adjust.getOnPreferenceClickListener().onPreferenceClick(adjust);
        ShadowDialog.getLatestDialog().findViewById(R.id.tstdResetButton).performClick();
        TextSmsParams query = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("10086 CXTC", query.getDestinationAddress() + " " + query.getText());
        String reply = "Remaining data this month: 123.5MB " + System.nanoTime();
        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { PhoneEngineTest.deliverPdu("10086", reply) }), null);
        shadowOf(Looper.getMainLooper()).idle();
        // the replies are collected for 15 s after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> app.getString(R.string.traffic_calibration_done).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(received("calibration", reply));
    }

    /** Taps the item with this text in the list of the dialog on top. */
    private static void pick(String item) {
        ListView list = ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(list.getItemAtPosition(i)))
                list.performItemClick(null, i, i);
    }
}
