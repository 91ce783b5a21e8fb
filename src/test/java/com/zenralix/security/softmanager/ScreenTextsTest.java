package com.zenralix.security.softmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.ui.notificationmanager.NotificationManagerActivity;
import com.zenralix.security.ui.optimize.TaskManagerActivity;
import com.zenralix.security.ui.softmanager.App2SDActivity;
import com.zenralix.security.ui.softmanager.AppConfigActivity;
import com.zenralix.security.ui.softmanager.AppHipsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {
    private static String key(CharSequence text) {
        return text.toString().replaceAll("%\\d\\$[sd]", "").replaceAll("[^A-Za-z0-9]", "").toLowerCase();
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            ListAdapter adapter = ((AbsListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++)
                collectAll(adapter.getView(i, null, (ViewGroup) view), texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A list row is not attached to the window; all of its texts count. */
    private static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectAll(((ViewGroup) view).getChildAt(i), texts);
    }

    private static List<String> open(Class<? extends Activity> screen, Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        collect(controller.get().getWindow().getDecorView(), texts);
        // leaving the screen stops its monitor threads (the task manager's CPU monitor)
        controller.pause().stop().destroy();
        return texts;
    }

    // Job: the software manager, optimizer and notification manager screens, with a user app that
    // starts at boot and is kept running, show words for each item, not the names of their strings.
    @Test
    public void screensShowWordsNotResourceNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getCacheDir(), "notes.apk");
        new FileOutputStream(apk).close();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.notes";
        app.versionName = "2.1";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.uid = 10050;
        app.applicationInfo.sourceDir = apk.getAbsolutePath();
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = app.packageName;
        receiver.name = app.packageName + ".BootReceiver";
        receiver.applicationInfo = app.applicationInfo;
        app.receivers = new ActivityInfo[] { receiver };
        shadowOf(context.getPackageManager()).installPackage(app);
        ResolveInfo boot = new ResolveInfo();
        boot.activityInfo = receiver;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), boot);
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.packageName, 2001, new String[] { app.packageName });
        process.uid = 10050;
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        new TaskWhitelist(context).addPackage(app.packageName);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));

        // names of three words or more, such as "task_manager_status_recent", never make a shown text
        Set<String> names = new HashSet<>();
        for (Field field : R.string.class.getFields())
            if (field.getName().split("_").length >= 3)
                names.add(key(field.getName()));

        List<String> texts = new ArrayList<>();
        texts.addAll(open(App2SDActivity.class, new Intent()));
        List<String> config = open(AppConfigActivity.class, new Intent().putExtra("pkg_name", app.packageName));
        texts.addAll(config);
        texts.addAll(open(AppHipsActivity.class, new Intent()));
        List<String> tasks = open(TaskManagerActivity.class, new Intent());
        texts.addAll(tasks);
        texts.addAll(open(NotificationManagerActivity.class, new Intent()));
        for (String text : texts) {
            assertFalse(text, text.contains("%1$"));
            assertFalse(text, names.contains(key(text)));
        }
        // the app's version is formatted into its settings header; its boot row says it starts at boot
        assertTrue(config.toString(), config.contains(context.getString(R.string.app_config_text_3, "2.1")));
        assertTrue(config.toString(), config.contains(context.getString(R.string.expandable_app_adp_text_4)));
        assertTrue(tasks.toString(), tasks.contains(context.getString(R.string.task_manager_status_ignored)));
    }
}
