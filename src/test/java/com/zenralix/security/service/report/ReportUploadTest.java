package com.zenralix.security.service.report;

import static com.zenralix.security.StubServerRuns.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadExtras;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.messages.ScanReport;
import com.zenralix.security.service.messages.UserActivityMonitor;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The anonymous reports: the usage records of the service's start and of the user's taps wait
 * for the network, go to the stand-in report server (stubs/server) once Wi-Fi is up, and its
 * answer (a newer virus pattern) starts the automatic pattern update.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {

    private static int kept() {
        String[] files = new File(System.getProperty("stub.server.dir", "target/stub-server"), "received/reports").list();
        return files == null ? 0 : files.length;
    }

    private static boolean patternQueued() {
        Cursor c = DownloadHelper.getDownloadManager().query(new DownloadQuery());
        try {
            while (c.moveToNext())
                if (new DownloadExtras(c.getBlob(c.getColumnIndexOrThrow("download_extra"))).getInt("lbe_download_type") == 2)
                    return true;
            return false;
        } finally {
            c.close();
        }
    }

    @Test
    public void recordsAreUploadedWhenWifiComesUpAndTheAnswerStartsThePatternUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // the pattern the app ships (assets/avlm.sig)
        SettingsStore.setString("virus_pattern_ver", "20130812.e");
        // as SecurityService.onCreate: the usage monitor, which hands its records to the reporter
        UserActivityMonitor.getInstance();
        ReportUtils.sendUserClick(11);
        ReportUtils.sendUserClick(12);
        File records = AnonymousReporter.getInstance().hbtFile;
        waitFor(records::exists);
        int before = kept();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> kept() > before);

        // the answer is read after the server has kept the report: the clock moves on until its check has run
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            return patternQueued();
        });
    }

    @Test
    public void aScanReportWithoutUsageRecordsIsUploadedOnWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // the reporter over this test's application, as the service's start makes it
        ReflectionHelpers.setStaticField(AnonymousReporter.class, "instance", null);
        AnonymousReporter reporter = AnonymousReporter.getInstance();
        reporter.hbtFile.delete();
        // a day's scan report, as the report manager hands it on, and no usage records
        reporter.addInfo(ScanReport.newBuilder().setLabel("0123456789ABCDEF")
                .setTimestamp(System.currentTimeMillis()).build());
        int before = kept();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> kept() > before);
    }

    @After
    public void removeQueuedDownloads() throws InterruptedException {
        // The download list outlives the test; an update check still under way may queue one more.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Cursor c = DownloadHelper.getDownloadManager().query(new DownloadQuery());
            while (c.moveToNext())
                DownloadHelper.getDownloadManager().remove(c.getLong(c.getColumnIndexOrThrow("_id")));
            c.close();
            Thread.sleep(100);
        }
    }
}
