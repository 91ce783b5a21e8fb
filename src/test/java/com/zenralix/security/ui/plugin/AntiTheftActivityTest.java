package com.zenralix.security.ui.plugin;

import static com.zenralix.security.StubServerRuns.tapAction;
import static com.zenralix.security.StubServerRuns.startDownloads;
import static com.zenralix.security.StubServerRuns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.zenralix.security.R;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.ui.download.DownloadPromptActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Anti-theft → install: the plugin package is downloaded from the stand-in plugin server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftActivityTest {

    private static int status(String file) {
        Cursor c = DownloadHelper.getDownloadManager().query(new DownloadQuery());
        try {
            while (c.moveToNext())
                if (c.getString(c.getColumnIndexOrThrow("hint")).endsWith(file))
                    return c.getInt(c.getColumnIndexOrThrow("status"));
            return -1;
        } finally {
            c.close();
        }
    }

    @Test
    public void installDownloadsTheAntiTheftPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadHelper downloads = startDownloads(app);

        AntiTheftActivity antiTheft = Robolectric.buildActivity(AntiTheftActivity.class).setup().get();
        assertTrue(tapAction(antiTheft.getWindow().getDecorView(), antiTheft.getString(R.string.AntiTheft_Install)));
        waitFor(() -> status("/antitheft.apk") == DownloadManagerWrapper.STATUS_SUCCESSFUL);
        // the download prompt, then the system's package installer for the downloaded file (the device's part)
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData());
            return started.size() == 2;
        });
        File apk = DownloadHelper.getDownloadFile("antitheft.apk", false);
        assertTrue(started.contains(DownloadPromptActivity.class.getName()));
        assertTrue(started.contains(Intent.ACTION_VIEW + " " + Uri.fromFile(apk)));

        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        assertEquals("com.zenralix.antitheft", info.packageName);
        assertEquals(1010000, info.versionCode);
        downloads.stop();
    }
}
