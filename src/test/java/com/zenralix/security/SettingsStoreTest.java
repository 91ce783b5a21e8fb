package com.zenralix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenralix.security.config.ConfigPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void settingIsSavedToTheJsonFileAndListenersAreTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> heard = new ArrayList<String>();
        SettingsStore.addListener(new SettingListener() {
            public void onSettingChanged(SettingEntry entry) {
                heard.add(entry.getKey());
            }
        });
        SettingsStore.setInt("notify_security_event", 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, SettingsStore.getInt2("notify_security_event"));
        assertEquals(1, heard.size());
        File file = app.getFileStreamPath(app.getPackageName() + "_config.json");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("\"notify_security_event\":\"2\""));
    }

    @Test
    public void unknownKeysReadEmptyAndKnownKeysTheirDefault() {
        assertFalse(SettingsStore.getBoolean2("no_such_setting"));
        assertEquals(null, SettingsStore.getString2("no_such_setting"));
        assertEquals(3, SettingsStore.getInt2("traffic_auto_update_period"));
    }

    @Test
    public void oneCommitAppliesItsActionsInOrder() {
        ConfigPreferences prefs = ConfigPreferences.getInstance();
        prefs.edit().putString("app_ver", "old").clear().putBoolean("enable_tracing", true).commit();
        assertFalse(prefs.contains("app_ver"));
        assertTrue(SettingsStore.getBoolean2("enable_tracing"));
        SettingsStore.removeSetting("enable_tracing");
        assertFalse(SettingsStore.getBoolean2("enable_tracing"));
    }
}
