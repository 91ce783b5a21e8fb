package com.zenralix.security.ui.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;

import com.zenralix.security.service.privacy.HipsPolicyTest;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The task manager's kill of the selected apps, with the HIPS engine loaded. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerForceStopTest {
    private static final String GAME = "com.example.game";

    /** HIPS state is kept in statics across the tests of a class: each test starts unloaded. */
    @Rule
    public final HipsPolicyTest.FreshEngine engine = new HipsPolicyTest.FreshEngine();

    @Test
    public void killingASelectedAppForceStopsItThroughTheEnginesTaskService() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Context context = RuntimeEnvironment.getApplication();
        HipsPolicyTest.installApp(context, GAME, 10081);
        RunningAppProcessInfo game = new RunningAppProcessInfo(GAME, 4242, new String[] { GAME });
        game.uid = 10081;
        game.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(game));
        HipsPolicyTest.installEngine(context);
        assertEquals(2, HipsPolicyTest.startHips("root").type);

        ActivityController<TaskManagerActivity> controller = Robolectric.buildActivity(TaskManagerActivity.class).setup();
        TaskManagerActivity screen = controller.get();
        for (int i = 0; i < 300 && screen.processes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.processes.size());
        ((ProcessEntry) screen.processes.get(0)).selected = true;
        screen.onActionClick(null);
        for (int i = 0; i < 300 && !screen.processes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.processes.isEmpty());
        assertTrue(shadowOf(am).isPackageForceStopped(GAME));
        assertFalse(shadowOf(am).isPackageForceStopped(context.getPackageName()));
        // Leaving the screen stops its CPU monitor thread.
        controller.pause().stop().destroy();
    }
}
