package com.zenralix.security.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.internal.TrafficDatabaseHelper;
import com.zenralix.security.ui.network.TrafficOverproofAlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job: the provider turns the monitor on and off and serves stored days by range.
    @Test
    public void providerSwitchesMonitorAndServesDays() {
        SQLiteDatabase db = new TrafficDatabaseHelper(app).getWritableDatabase();
        for (int day = 100; day <= 102; day++) {
            ContentValues v = new ContentValues();
            v.put("date", day);
            v.put("cellrx", day * 10L);
            v.put("wifitx", 7L);
            db.insert("global_traffic", null, v);
        }
        assertFalse(TrafficQuery.isMonitoringEnabled(app));
        TrafficQuery.setMonitoringEnabled(app, true);
        idle();
        assertTrue(TrafficQuery.isMonitoringEnabled(app));

        SparseArray days = TrafficQuery.queryGlobalTraffic(app, 101, 102);
        assertEquals(2, days.size());
        assertNull(days.get(100));
        assertEquals(1010L, ((NetworkTrafficStats) days.get(101)).getCellRx());

        TrafficQuery.setMonitoringEnabled(app, false);
        assertFalse(TrafficQuery.isMonitoringEnabled(app));
    }

    private Intent runCycleCheck() {
        SettingsStore.setLong("TrafficDataPlan", 1000L);
        SettingsStore.setLong("TrafficAdjust", 5000L);
        TrafficQuery.setMonitoringEnabled(app, true);
        idle();
        Intent started;
        Intent alarm = null;
        while ((started = shadowOf(app).getNextStartedActivity()) != null)
            if (started.getComponent().getClassName().equals(TrafficOverproofAlarmActivity.class.getName()))
                alarm = started;
        return alarm;
    }

    // Rule: usage over the plan on mobile data starts the over-plan alarm.
    @Test
    public void overPlanStartsAlarm() {
        SettingsStore.setBoolean("TrafficOverproofRemindToday", false);
        assertNotNull(runCycleCheck());
    }

    // Rule: "remind me tomorrow", set today, keeps the alarm quiet.
    @Test
    public void remindLaterTodaySuppressesAlarm() {
        SettingsStore.setBoolean("TrafficOverproofRemindToday", true);
        SettingsStore.setLong("TrafficOverproofRemindSetTime", System.currentTimeMillis());
        assertNull(runCycleCheck());
    }
}
