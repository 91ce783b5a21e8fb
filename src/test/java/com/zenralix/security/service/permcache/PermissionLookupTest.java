package com.zenralix.security.service.permcache;

import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenralix.protocol.Policy;
import com.zenralix.security.R;
import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.ui.privacy.HipsMainActivityTest;
import com.zenralix.security.ui.softmanager.AppConfigActivity;
import com.zenralix.security.ui.softmanager.NewAppsActivity;

import java.util.ArrayList;
import java.util.List;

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

    private static Policy cached(Application app, String name) {
        CacheStore store = new CacheStore(null, app.getFilesDir().getAbsolutePath(), "perm_cache", true);
        try {
            return store.readUpdateInfo(name);
        } finally {
            store.close();
        }
    }

    /** Opens an app's settings screen and waits until it shows its "Recommended to deny" group. */
    private static void showsRecommendation(Application app, String name) throws Exception {
        AppConfigActivity screen = Robolectric.buildActivity(AppConfigActivity.class, new Intent().putExtra("pkg_name", name)).setup().get();
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            HipsMainActivityTest.shownTexts(screen.getWindow().getDecorView(), texts);
            return texts.contains(app.getString(R.string.app_config_loader_text));
        });
    }

    // Job: the new-apps screen looks up the installed apps' permissions; each sample app's settings show the recommendations.
    @Test
    public void newAppsScreenLooksUpThePermissionsAndAppSettingsShowTheRecommendations() throws Exception {
        HipsPolicyTest.newEngine();
        Application app = RuntimeEnvironment.getApplication();
        HipsPolicyTest.installApp(app, "com.example.smsreader", 10051);
        HipsPolicyTest.installApp(app, "com.example.tracker", 10052);
        shadowOf(app).grantPermissions(0, 10052, "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE");
        HipsPolicyTest.installApp(app, "com.example.notes", 10053);

        Robolectric.buildActivity(NewAppsActivity.class).setup();
        waitFor(() -> cached(app, "com.example.smsreader") != null && cached(app, "com.example.tracker") != null);

        CachedPolicy policy = new CachedPolicy(cached(app, "com.example.smsreader"));
        assertEquals(4, policy.readMask);
        assertEquals("Reads your text messages without need", policy.labels.get(4));
        assertNull(cached(app, "com.example.notes"));

        // each sample app's settings screen shows the server's recommendation for a permission it holds
        showsRecommendation(app, "com.example.smsreader");
        showsRecommendation(app, "com.example.tracker");
    }
}
