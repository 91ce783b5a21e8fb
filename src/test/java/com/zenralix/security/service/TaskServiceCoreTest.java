package com.zenralix.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.service.privacy.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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

    /** Installs the apps at once, as the package manager announces them, and hands their scans to the service. */
    private static void install(Application app, ServiceController<TaskService> service, String... names) throws Exception {
        for (String name : names) {
            HipsPolicyTest.installApp(app, name, 10080 + name.charAt(name.length() - 1));
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + name)));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Intent scan; (scan = shadowOf(app).getNextStartedService()) != null; )
            service.withIntent(scan).startCommand(0, 1);
    }

    /** Once the scans end, the new-apps notification names each app; the user then reviews them (the config screen saves their modes). */
    private static void assertNamedThenReview(Application app, TaskService service, String... names) throws Exception {
        for (int i = 0; i < 500 && service.activeTasks > 0; i++)
            Thread.sleep(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = shadowOf(notifications).getNotification(3).tickerText.toString();
        SdkFacade facade = ServiceLocator.getSdkFacade();
        for (String name : names) {
            assertTrue(text, text.contains(name));
            facade.savePolicyInfo(name, facade.getPolicyInfo(name));
        }
    }

    // Job: apps installed close together each keep their permission state, and the new-apps
    // notification names each of them.
    @Test
    public void appsInstalledCloseTogetherKeepTheirPermissionStatesAndAreNamed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        HipsPolicyTest.newEngine();
        new PackageMonitor(app).register();
        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class).create();
        String[] all = { "com.example.app1", "com.example.app2", "com.example.app3", "com.example.app4", "com.example.app5" };
        install(app, service, all[0]);
        Thread.sleep(1000);
        install(app, service, all[1]);
        assertNamedThenReview(app, service.get(), all[0], all[1]);
        install(app, service, all[2], all[3], all[4]);
        assertNamedThenReview(app, service.get(), all[2], all[3], all[4]);
        assertEquals(5, ServiceLocator.getSdkFacade().getFilteredPackages(app, all, null).size());
        service.get().handler.removeCallbacks(service.get().cleanupRunnable);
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
