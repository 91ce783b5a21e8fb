package com.zenralix.security.ui.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.optimizer.BootReceiver;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesktopPanelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Job: with the boot receiver off in the system, the auto-start box opens unticked and the first tap turns it on.
    @Test
    public void autoStartBoxFollowsTheSystem() {
        PackageManager pm = app.getPackageManager();
        ComponentName boot = new ComponentName(app, BootReceiver.class);
        pm.setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        SettingsStore.setBoolean("enable_auto_start", true);
        DesktopSettingActivity screen = Robolectric.buildActivity(DesktopSettingActivity.class).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) ((PreferenceActivity) screen).findPreference("enable_auto_start");
        assertFalse(box.isChecked());
        box.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.getBoolean2("enable_auto_start"));
        assertTrue(pm.getComponentEnabledSetting(boot) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    // Job: the quick panel's running-apps page lists the packages of the background processes it may close.
    @Test
    public void quickPanelListsRunningApps() throws Exception {
        PackageInfo music = new PackageInfo();
        music.packageName = "com.example.music";
        music.applicationInfo = new ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        music.applicationInfo.sourceDir = "/data/app/com.example.music/base.apk";
        shadowOf(app.getPackageManager()).installPackage(music);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
        RunningAppProcessInfo background = new RunningAppProcessInfo("com.example.music", 4321, new String[] { "com.example.music" });
        background.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        processes.add(background);
        shadowOf(am).setProcesses(processes);

        DesktopFloatWindowActivity panel = Robolectric.buildActivity(DesktopFloatWindowActivity.class).setup().get();
        HashSet<String> listed = new HashSet<>();
        for (int i = 0; i < 100 && listed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            AppListAdapter apps = panel.runningAppsFragment == null ? null : panel.runningAppsFragment.adapter;
            for (int j = 0; apps != null && j < apps.getCount(); j++)
                listed.add(apps.getItemAt(j).getPackageName());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("com.example.music")), listed);
    }

    // Job: with the ball shown over every app and no task below the panel, the panel's clean still closes the listed app.
    @Test
    public void quickPanelCleanClosesTheListedApp() throws Exception {
        SettingsStore.setBoolean("shortcut_entry_just_show_when_desktop", false);
        PackageInfo music = new PackageInfo();
        music.packageName = "com.example.music";
        music.applicationInfo = new ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        music.applicationInfo.sourceDir = "/data/app/com.example.music/base.apk";
        shadowOf(app.getPackageManager()).installPackage(music);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
        RunningAppProcessInfo background = new RunningAppProcessInfo("com.example.music", 4321, new String[] { "com.example.music" });
        background.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        processes.add(background);
        shadowOf(am).setProcesses(processes);

        DesktopFloatWindowActivity panel = Robolectric.buildActivity(DesktopFloatWindowActivity.class).setup().get();
        for (int i = 0; i < 100 && (panel.runningAppsFragment == null || panel.runningAppsFragment.adapter.getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // what the clean button starts with its animation
        final int[] closed = { -1 };
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        panel.runningAppsFragment.startCalculation((count, freedBytes) -> { closed[0] = count; done.countDown(); });
        done.await(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, closed[0]);
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
    }
}
