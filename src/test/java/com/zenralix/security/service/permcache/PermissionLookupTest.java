package com.zenralix.security.service.permcache;

import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenralix.protocol.Policy;
import com.zenralix.security.ui.softmanager.NewAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The permission lookup that the new-apps screen starts: the installed packages go to the stand-in
 * pkgperm server (stubs/server), and its answer for the packages it knows is cached.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionLookupTest {

    private static void install(Application app, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = 10050;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Policy cached(Application app, String name) {
        CacheStore store = new CacheStore(null, app.getFilesDir().getAbsolutePath(), "perm_cache", true);
        try {
            return store.readUpdateInfo(name);
        } finally {
            store.close();
        }
    }

    @Test
    public void newAppsScreenLooksUpThePermissionsAndCachesTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.smsreader");
        install(app, "com.example.notes");

        Robolectric.buildActivity(NewAppsActivity.class).setup();
        waitFor(() -> cached(app, "com.example.smsreader") != null);

        CachedPolicy policy = new CachedPolicy(cached(app, "com.example.smsreader"));
        assertEquals(4, policy.readMask);
        assertEquals("Reads your text messages without need", policy.labels.get(4));
        assertNull(cached(app, "com.example.notes"));
    }
}
