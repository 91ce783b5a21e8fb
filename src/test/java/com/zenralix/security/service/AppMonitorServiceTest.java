package com.zenralix.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.zenralix.security.service.appmonitor.AppMonitorListener;
import com.zenralix.security.service.appmonitor.AppMonitorService;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMonitorServiceTest {

    @Test
    public void listenerHearsTheAppOnTop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        final String[] top = new String[1];
        final CountDownLatch heard = new CountDownLatch(1);
        AppMonitorListener listener = new AppMonitorListener() {
            public void onTopActivityChanged(String packageName, String className) {
                top[0] = packageName;
                heard.countDown();
            }
        };
        AppMonitorService monitor = new AppMonitorService(app, null);
        monitor.addListener(listener);
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        monitor.removeListener(listener);
        assertEquals("com.example.game", top[0]);
    }
}
