package com.zenralix.security.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.ui.optimize.OptimizeStatsLoader;
import com.zenralix.security.ui.optimize.fragments.RubbishItem;
import com.zenralix.security.ui.optimize.fragments.SdCardRubbishLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptimizerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int field(Object stats, String name) throws Exception {
        Field f = stats.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(stats);
    }

    // Job: the optimize hub's stats: blocked apps, installed whitelisted apps, boot apps not yet blocked.
    @Test
    public void hubStatsCountBlockedWhitelistedAndBootApps() throws Exception {
        new BlockedAppStore(app).addBlockedApp("com.example.blocked", null);
        TaskWhitelist whitelist = new TaskWhitelist(app);
        whitelist.addPackage(app.getPackageName());
        whitelist.addPackage("com.example.uninstalled");
        ResolveInfo boot = new ResolveInfo();
        boot.activityInfo = new ActivityInfo();
        boot.activityInfo.packageName = "com.example.boot";
        boot.activityInfo.name = "com.example.boot.BootReceiver";
        boot.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), boot);

        Object stats = new OptimizeStatsLoader(app).loadInBackground();
        assertEquals(1, field(stats, "blockedCount"));
        // a whitelisted package that is not installed does not count
        assertEquals(1, field(stats, "serviceCount"));
        assertEquals(1, field(stats, "processCount"));
    }

    // Rule: packages of the system's own providers can't be blocked from starting.
    @Test
    public void systemPackagesAreNotBlocked() {
        BlockedAppStore store = new BlockedAppStore(app);
        assertFalse(store.addBlockedApp("com.android.providers.settings", null));
        assertTrue(store.getBlockedApps().isEmpty());
    }

    // Job: the SD rubbish scan sorts empty, temporary, cache and large files into four rows.
    @Test
    public void sdRubbishScanFindsEachKind() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        new File(sd, "emptydir").mkdirs();
        new FileOutputStream(new File(sd, "download.tmp")).write(new byte[10]);
        File cache = new File(sd, "app/cache");
        cache.mkdirs();
        new FileOutputStream(new File(cache, "thumb.jpg")).write(new byte[20]);
        RandomAccessFile large = new RandomAccessFile(new File(sd, "movie.mp4"), "rw");
        large.setLength(11L * 1024 * 1024);
        large.close();

        List result = new SdCardRubbishLoader(app, null).loadData();
        List rows = (List) result.get(2);
        assertEquals(4, rows.size());
        int[] types = {1, 4, 16, 2};
        int[] counts = {1, 1, 1, 1};
        for (int i = 0; i < 4; i++) {
            RubbishItem row = (RubbishItem) rows.get(i);
            assertEquals(types[i], row.type);
            assertEquals(counts[i], row.fileCount);
        }
        assertEquals(10L, ((RubbishItem) rows.get(1)).size);
        // the large file is listed but never pre-checked
        assertFalse(((RubbishItem) rows.get(3)).checked);
    }
}
