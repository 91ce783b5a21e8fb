package com.zenralix.security.service.phone;

import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.network.NetworkMainActivity;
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
 * query SMS; the traffic page's "Check usage with your carrier" sends it, the carrier's reply is uploaded
 * to the stand-in calibration server (stubs/server), and the used total it answers (or the plan less the
 * remaining amount) becomes this month's usage.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficCalibrationTest {

    // Job: Network → traffic settings → operator: city, carrier, brand; then "Calibrate usage" → query.
    @Test
    public void pickedOperatorsQueryIsSent() throws Exception {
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
    }

    @Test
    public void carrierReplyGivesTheMonthsUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PhoneEngineTest().resetEngine();
        SettingsStore.setString("traffic_operator_operator_number", "10086");
        SettingsStore.setInt("traffic_operator_brand_number", 1);
        SettingsStore.setInt("traffic_operator_province_number", 11);
        SettingsStore.setString("traffic_operator_city_number", "101");
        SettingsStore.setString("traffic_query_number", "10086");
        SettingsStore.setString("traffic_query_content", "CXLL");
        SettingsStore.setLong("TrafficDataPlan", 200L << 20);
        CallSmsMonitor.initialize();
        NetworkMainActivity page = Robolectric.buildActivity(NetworkMainActivity.class,
                new Intent().putExtra("com.zenralix.security.extra_viewpager_index", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView query = page.findViewById(R.id.traffic_stats_frag_operator_link_text);
        TextView used = page.findViewById(R.id.traffic_stats_frag_cumulative_text);

        String[] replies = { "used 45.2MB of 200MB, 154.8MB remaining", "200MB plan, 150MB remaining" };
        long[] usage = { (long) (45.2 * (1 << 20)), 50L << 20 };
        for (int i = 0; i < replies.length; i++) {
            // a query at most every three minutes
            SettingsStore.setLong("traffic_send_time", 0L);
            ShadowToast.reset();
            query.performClick();
            app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[] { PhoneEngineTest.deliverPdu("10086", replies[i]) }), null);
            shadowOf(Looper.getMainLooper()).idle();
            // the replies are collected for 15 s after the last one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            waitFor(() -> app.getString(R.string.traffic_calibration_done).equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.traffic_used_this_cycle) + Formatter.formatShortFileSize(page, usage[i]),
                    used.getText().toString());
        }
    }

    /** Taps the item with this text in the list of the dialog on top. */
    private static void pick(String item) {
        ListView list = ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(list.getItemAtPosition(i)))
                list.performItemClick(null, i, i);
    }
}
