package com.zenralix.security.ui.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.ui.desktop.shortcut.CleanActivity;
import com.zenralix.security.ui.desktop.shortcut.CreateShortcutActivity;
import com.zenralix.security.ui.home.HomeActivity;
import com.zenralix.security.ui.optimize.fragments.RubbishItem;
import com.zenralix.security.ui.optimize.fragments.SdCardRubbishLoader;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.EntryScrollView;
import com.zenralix.security.utility.SystemStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OptimizeJobsTest.DeviceActivityManager.class)
public class OptimizeJobsTest {
    private static final long PROCESS_MEMORY = 8L * 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's side: killBackgroundProcesses ends the package's cached processes and frees their memory. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            List<RunningAppProcessInfo> left = new ArrayList<>();
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            getMemoryInfo(memory);
            for (RunningAppProcessInfo process : getRunningAppProcesses()) {
                if (process.pkgList != null && Arrays.asList(process.pkgList).contains(packageName)
                        && process.importance >= RunningAppProcessInfo.IMPORTANCE_CACHED)
                    memory.availMem += PROCESS_MEMORY;
                else
                    left.add(process);
            }
            setProcesses(left);
            setMemoryInfo(memory);
        }
    }

    private void install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Installs and runs the apps: the app's own process (listing its package, as on a device), then the others. */
    private void run(String foreground, String... background) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (RunningAppProcessInfo own : am.getRunningAppProcesses())
            processes.add(new RunningAppProcessInfo(own.processName, own.pid, new String[] {app.getPackageName()}));
        int uid = 10100;
        for (String name : background) {
            install(name, ++uid);
            processes.add(process(name, uid, RunningAppProcessInfo.IMPORTANCE_CACHED));
        }
        if (foreground != null) {
            install(foreground, ++uid);
            processes.add(process(foreground, uid, RunningAppProcessInfo.IMPORTANCE_FOREGROUND));
        }
        shadowOf(am).setProcesses(processes);
        DeviceActivityManager.killed.clear();
    }

    private static RunningAppProcessInfo process(String name, int uid, int importance) {
        RunningAppProcessInfo process = new RunningAppProcessInfo(name, uid, new String[] {name});
        process.uid = uid;
        process.importance = importance;
        return process;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                find(((ViewGroup) root).getChildAt(i), type, found);
        return found;
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static Intent openEntry(Activity hub, EntryScrollView entries, int index) {
        click(entries.getTopLineTextView(index));
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Home → Optimize. */
    private static ActivityController<OptimizeMainActivity> openHub() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) home.findViewById(R.id.app_layout);
        home.onItemClick(null, grid.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(OptimizeMainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private String html(int id, Object... args) {
        return Html.fromHtml(app.getString(id, args)).toString();
    }

    // Job: Home → Optimize shows the hub's stats and the memory notice the memory monitor sets.
    @Test
    public void homeOpensTheOptimizeHubWithItsStats() throws Exception {
        run("com.example.front", "com.example.back1", "com.example.back2");
        new BlockedAppStore(app).addBlockedApp("com.example.blocked1", null);
        new BlockedAppStore(app).addBlockedApp("com.example.blocked2", null);
        ActivityController<OptimizeMainActivity> hub = openHub();
        OptimizeMainActivity activity = hub.get();
        TextView blocked = activity.entryScrollView.getBottomLineTextView(2);
        waitFor(() -> blocked.getText().length() > 0);
        assertEquals(html(R.string.optimize_blocked_apps, 2), blocked.getText().toString());
        // the apps the task manager can close
        assertEquals(html(R.string.optimize_running_apps, 2), activity.entryScrollView.getBottomLineTextView(0).getText().toString());
        assertEquals(html(R.string.optimize_not_cleaned), activity.entryScrollView.getBottomLineTextView(3).getText().toString());
        // the memory monitor's first reading sets the notice
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        long[] memory = SystemStats.getMemoryInfo();
        assertEquals((float) memory[1] / memory[0] > 0.65 ? View.VISIBLE : View.GONE,
                activity.findViewById(R.id.memorynotice).getVisibility());
        hub.pause();
    }

    // Job: the task manager ticks the background apps, refuses the foreground one, and kills the ticked ones.
    @Test
    public void taskManagerKillsTheTickedBackgroundApps() throws Exception {
        run("com.example.front", "com.example.back1", "com.example.back2");
        OptimizeMainActivity hub = openHub().pause().get();
        ActivityController<TaskManagerActivity> controller = Robolectric.buildActivity(TaskManagerActivity.class,
                openEntry(hub, hub.entryScrollView, 0)).setup();
        TaskManagerActivity tasks = controller.get();
        waitFor(() -> tasks.processes.size() == 3);

        ListView list = tasks.listView.getListView();
        for (int i = 0; i < tasks.processes.size(); i++) {
            ProcessEntry entry = (ProcessEntry) tasks.processes.get(i);
            boolean front = entry.appInfo.getPackageName().equals("com.example.front");
            // select-all ticked the background apps when the list came in
            assertEquals(!front, entry.selected);
            if (front) {
                find(tasks.adapter.getView(i, null, list), CompoundButton.class, new ArrayList<>()).get(0).performClick();
                assertFalse(entry.selected);
            }
        }
        Field bar = TaskManagerActivity.class.getDeclaredField("selectionBar");
        bar.setAccessible(true);
        ((ActionItem) bar.get(tasks)).view.findViewById(R.id.action_button).performClick();
        waitFor(() -> tasks.processes.size() == 1);

        assertEquals(Arrays.asList("com.example.back1", "com.example.back2"),
                new ArrayList<>(new TreeSet<>(DeviceActivityManager.killed)));
        assertEquals(app.getString(R.string.task_kill_done, 2, Formatter.formatShortFileSize(app, 2 * PROCESS_MEMORY)),
                ShadowToast.getTextOfLatestToast());
        controller.pause();
    }

    private static long write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return size;
    }

    private static View actionOf(View page) {
        for (View view : find(page, View.class, new ArrayList<>()))
            if (view.getId() == R.id.action_button && view.hasOnClickListeners())
                return view;
        throw new AssertionError("no action");
    }

    // Job: the cleanup pages find the caches of installed apps, the leftovers of removed ones and the SD rubbish, and clean them.
    @Test
    public void cleanupPagesFindAndCleanCachesLeftoversAndRubbish() throws Exception {
        run(null, "com.example.cached1", "com.example.cached2", "com.example.nocache");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        write(new File(data, "com.example.cached1/cache/a.bin"), 100);
        write(new File(data, "com.example.cached2/cache/b.bin"), 200);
        // an installed app's empty cache folder is not listed
        new File(data, "com.example.nocache/cache").mkdirs();
        write(new File(data, "com.example.nocache/files/keep.bin"), 50);
        write(new File(data, "com.example.gone1/files/c.bin"), 300);
        write(new File(data, "com.example.gone2/files/d/e.bin"), 400);
        File temp = new File(Environment.getExternalStorageDirectory(), "download.tmp");
        write(temp, 10);

        OptimizeMainActivity hub = openHub().pause().get();
        CacheClearViewActivity cleanup = Robolectric.buildActivity(CacheClearViewActivity.class,
                openEntry(hub, hub.entryScrollView, 3)).setup().get();
        ListView residual = find(cleanup.views[1], ListView.class, new ArrayList<>()).get(0);
        waitFor(() -> residual.getAdapter().getCount() == 2);

        // caches: the two installed apps' cache folders, ticked with select-all and cleaned
        ExpandableListAdapter caches = find(cleanup.views[0], ExpandableListView.class, new ArrayList<>()).get(0)
                .getExpandableListAdapter();
        assertEquals(2, caches.getChildrenCount(1));
        cleanup.views[0].findViewById(R.id.root_btn_toggle_multi_mode).performClick();
        actionOf(cleanup.views[0]).performClick();
        waitFor(() -> caches.getChildrenCount(1) == 0);
        assertFalse(new File(data, "com.example.cached1/cache").exists());
        assertFalse(new File(data, "com.example.cached2/cache").exists());
        assertEquals(app.getString(R.string.cleanup_cache_done, Formatter.formatFileSize(app, 300), 0),
                ShadowToast.getTextOfLatestToast());

        // leftovers: the whole folders of the two packages that are not installed
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++)
            paths.add(((RubbishItem) residual.getAdapter().getItem(i)).path);
        assertTrue(paths.contains(new File(data, "com.example.gone1").getAbsolutePath()));
        assertTrue(paths.contains(new File(data, "com.example.gone2").getAbsolutePath()));
        cleanup.views[1].findViewById(R.id.root_btn_toggle_multi_mode).performClick();
        actionOf(cleanup.views[1]).performClick();
        waitFor(() -> residual.getAdapter().getCount() == 0);
        assertFalse(new File(data, "com.example.gone1").exists());
        assertFalse(new File(data, "com.example.gone2").exists());
        assertTrue(new File(data, "com.example.nocache/files/keep.bin").exists());
        // the scan's own result drops them too, so a screen coming back doesn't list them again
        assertTrue(((List) ((SdCardRubbishLoader) cleanup
                .getSupportLoaderManager().getLoader(0)).getResult().get(1)).isEmpty());
        assertEquals(app.getString(R.string.cleanup_residual_done, Formatter.formatFileSize(app, 700), 0),
                ShadowToast.getTextOfLatestToast());

        // rubbish: the pre-ticked rows are cleaned; the temporary file goes
        ListAdapter rubbish = find(cleanup.views[2], ListView.class, new ArrayList<>()).get(0).getAdapter();
        RubbishItem tempRow = (RubbishItem) rubbish.getItem(1);
        assertEquals(4, tempRow.type);
        assertEquals(10L, tempRow.size);
        long ticked = 0;
        for (int i = 0; i < rubbish.getCount(); i++)
            if (((RubbishItem) rubbish.getItem(i)).checked)
                ticked += ((RubbishItem) rubbish.getItem(i)).size;
        actionOf(cleanup.views[2]).performClick();
        waitFor(() -> !temp.exists() && rubbish.getCount() < 4);
        assertEquals(app.getString(R.string.cleanup_rubbish_done, Formatter.formatFileSize(app, ticked), 0),
                ShadowToast.getTextOfLatestToast());
    }

    // Job: the one-tap clean shortcut kills the background apps, but not a whitelisted one, and toasts how many and how much.
    @Test
    public void cleanShortcutKillsBackgroundAppsAndToastsItsFigure() throws Exception {
        run(null, "com.example.back1", "com.example.back2", "com.example.kept");
        new TaskWhitelist(app).addPackage("com.example.kept");
        Activity picker = Robolectric.buildActivity(CreateShortcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        Intent shortcut = shadowOf(picker).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // the device has been up a while (the shortcut cleans once every five seconds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Robolectric.buildActivity(CleanActivity.class, shortcut).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(Arrays.asList("com.example.back1", "com.example.back2"),
                new ArrayList<>(new TreeSet<>(DeviceActivityManager.killed)));
        assertEquals(app.getString(R.string.text_cleanup_toast, 2, Formatter.formatShortFileSize(app, 2 * PROCESS_MEMORY)),
                ShadowToast.getTextOfLatestToast());
    }
}
