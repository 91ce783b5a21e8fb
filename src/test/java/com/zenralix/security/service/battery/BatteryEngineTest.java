package com.zenralix.security.service.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.data.BatteryModeContract;
import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.service.battery.data.BatteryStatusContract;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;
import com.zenralix.security.service.battery.observer.BlueToothMonitor;
import com.zenralix.security.service.battery.observer.NetworkMonitor;
import com.zenralix.security.service.battery.observer.PowerProfileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BatteryEngineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    // Job: the provider's database is seeded with the default modes, triggers and one config row.
    @Test
    public void providerSeedsDefaults() {
        assertTrue(count(resolver.query(BatteryModeContract.CONTENT_URI, null, null, null, null)) > 0);
        assertTrue(count(resolver.query(BatteryTriggerContract.CONTENT_URI, null, null, null, null)) > 0);
        assertEquals(1, count(resolver.query(BatteryConfigContract.CONTENT_URI, null, null, null, null)));
    }

    @Test
    public void singleStatusRowIsQueriedById() {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("level", 40);
        resolver.insert(BatteryStatusContract.CONTENT_URI, v);
        v.put("level", 41);
        Uri second = resolver.insert(BatteryStatusContract.CONTENT_URI, v);
        Cursor c = resolver.query(second, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(41, c.getInt(c.getColumnIndex("level")));
        c.close();
    }

    @Test
    public void singleStatusRowIsQueriedByIdWithASelectionAndNoArguments() {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("level", 42);
        Uri row = resolver.insert(BatteryStatusContract.CONTENT_URI, v);
        Cursor c = resolver.query(row, null, "level > 0", null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(42, c.getInt(c.getColumnIndex("level")));
        c.close();
    }

    // Job: SecurityService starts the engine; a battery change is saved to the history and shown
    // in the ongoing notification.
    @Test
    public void engineRecordsBatteryChangesAndShowsTheNotification() throws Exception {
        // the engine is a per-process singleton: drop one left by an earlier test's application
        java.lang.reflect.Field single = BatterySaveManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        android.content.ContentValues flags = new android.content.ContentValues();
        flags.put("enabled", 31L); // notification (bit 1) on, as the main menu's switch sets it
        resolver.update(BatteryConfigContract.CONTENT_URI, flags, null, null);
        Robolectric.buildService(SecurityService.class).create();
        BatterySaveManager engine = BatterySaveManager.getInstance();
        assertNotNull(engine);
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55).putExtra("scale", 100)
                .putExtra("temperature", 300).putExtra("plugged", 0);
        engine.postBatteryStatus(new BatteryStatus(changed));
        shadowOf(engine.handler.getLooper()).idle();
        Cursor c = resolver.query(BatteryStatusContract.CONTENT_URI, null, "level = ?", new String[] {"55"}, null);
        assertEquals(1, count(c));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(11));
    }

    // Job: release undoes the engine's start (no observer stays registered, the worker ends), and
    // a start after it builds an engine that works.
    @Test
    public void releaseUndoesTheStartAndTheEngineStartsAgain() throws Exception {
        java.lang.reflect.Field single = BatterySaveManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        Robolectric.buildService(SecurityService.class).create();
        BatterySaveManager engine = BatterySaveManager.getInstance();
        Thread worker = engine.handler.getLooper().getThread();
        engine.release();
        for (ShadowApplication.Wrapper w : shadowOf((Application) app).getRegisteredReceivers()) {
            assertFalse(w.getBroadcastReceiver() instanceof NetworkMonitor || w.getBroadcastReceiver() instanceof BlueToothMonitor);
        }
        for (ContentObserver o : shadowOf(resolver).getContentObservers(BatteryConfigContract.CONTENT_URI)) {
            assertFalse(o instanceof PowerProfileObserver);
        }
        worker.join(5000);
        assertFalse(worker.isAlive());

        BatterySaveManager again = BatterySaveManager.getOrCreate(app);
        assertNotSame(engine, again);
        again.postBatteryStatus(new BatteryStatus(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 56)
                .putExtra("scale", 100).putExtra("temperature", 300).putExtra("plugged", 0)));
        shadowOf(again.handler.getLooper()).idle();
        assertEquals(1, count(resolver.query(BatteryStatusContract.CONTENT_URI, null, "level = ?", new String[] {"56"}, null)));
    }

    // The main menu's switches write the same flags the engine and the notification read.
    @Test
    public void menuFlagsReadBackUnderTheirOwnNames() {
        BatteryConfig config = new BatteryConfig();
        config.setValue(0, 1);
        config.setValue(1, 11);
        assertFalse(config.isNightModeOn());
        assertTrue(config.isTriggerModeOn());
        assertTrue(config.isExtraSwitchOn());
        config.setValue(0, 5);
        assertFalse(config.isLogOn());
        assertTrue(config.isHistoryEnabled());
    }
}
