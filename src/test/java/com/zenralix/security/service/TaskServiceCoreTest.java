package com.zenralix.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.service.privacy.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskServiceCoreTest {

    @Test
    public void packageAddedEventQueuesARealtimeScanForThatPackage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        new PackageMonitor(app).register();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.newapp")));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(TaskService.class.getName(), scan.getComponent().getClassName());
        assertEquals("com.zenralix.security.scanservice.action_realtime_scan", scan.getAction());
        assertEquals("com.example.newapp", scan.getStringExtra("com.zenralix.security.scanservice.extra_package_name"));
    }

    @Test
    public void installingAnAppShowsTheNewAppsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        HipsPolicyTest.newEngine();
        ServiceLocator.getSdkFacade();
        new PackageMonitor(app).register();
        HipsPolicyTest.installApp(app, "com.example.newapp", 10071);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.newapp")));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TaskService service = Robolectric.buildService(TaskService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        for (int i = 0; i < 300 && service.activeTasks > 0; i++)
            Thread.sleep(10);
        // The service ends its process 30 s after its last task: here that process is the test run.
        service.handler.removeCallbacks(service.cleanupRunnable);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification newApps = shadowOf(notifications).getNotification(3);
        assertEquals("com.example.newapp installed", newApps.tickerText.toString());
    }

    @Test
    public void intentWithoutItsExtraStartsNoTask() {
        TaskService service = Robolectric.buildService(TaskService.class).create().get();
        service.onStartCommand(new Intent("com.zenralix.security.scanservice.action_realtime_scan"), 0, 1);
        service.onStartCommand(new Intent("unknown"), 0, 2);
        assertEquals(0, service.activeTasks);
    }

    @Test
    public void rootCommandsAnswerFailedWithoutRunningSu() {
        assertFalse(RootShell.runAsRoot(RootShell.uninstallArgs("com.example.app")));
        assertFalse(RootShell.runCommand(RootShell.setCpuArgs("performance", 1)));
    }
}
