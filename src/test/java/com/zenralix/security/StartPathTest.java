package com.zenralix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.SecurityService;
import com.zenralix.security.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void applicationStartsTheSecurityServiceWhichPostsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, LBEApplication.getInstance());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SecurityService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(SecurityService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
    }

    // Job: a start after an upgrade (first run recorded, an older version saved) marks the version changed
    // and saves the new one.
    @Test
    public void startAfterAnUpgradeMarksTheVersionChanged() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.setString("app_ver", "0.9");
        LBEApplication.versionChanged = false;
        new TestLBEApplication().attachBaseContext(app.getBaseContext());
        assertTrue(LBEApplication.versionChanged);
        assertEquals(LBEApplication.versionName, SettingsStore.getString2("app_ver"));
    }

    @Test
    public void launcherRefusesAnUnapprovedBetaDevice() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.beta_not_allowed),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, SettingsStore.getString2("approved_beta_version"));
    }
}
