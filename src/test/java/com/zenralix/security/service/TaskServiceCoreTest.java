package com.zenralix.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
