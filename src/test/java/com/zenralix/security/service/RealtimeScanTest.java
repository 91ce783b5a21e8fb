package com.zenralix.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.antivirus.ScanReport;
import com.zenralix.security.service.antivirus.VirusScanReporter;
import com.zenralix.security.service.antivirus.internal.VirusLog;
import com.zenralix.security.service.antivirus.internal.VirusResultLookup;
import com.zenralix.security.ui.antivirus.AntiVirusPromptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RealtimeScanTest {
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    private final Application app = RuntimeEnvironment.getApplication();

    private File install(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name + ".apk");
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("ISO-8859-1"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = 10123;
        info.applicationInfo.sourceDir = file.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return file;
    }

    // Job: each installed app is scanned on PACKAGE_ADDED; a threat brings the prompt, and the
    // service's process exit 30 s later ends only the service.
    @Test
    public void packageAddedScansTheAppAndPromptsForTheThreatOnly() throws Exception {
        File bad = install("com.example.bad", EICAR);
        File good = install("com.example.good", "a clean app");
        new PackageMonitor(app).register();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.bad")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.good")));
        shadowOf(Looper.getMainLooper()).idle();

        ServiceController<TaskService> controller = Robolectric.buildService(TaskService.class).create();
        TaskService service = controller.get();
        int id = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            if (TaskService.class.getName().equals(started.getComponent().getClassName()))
                controller.withIntent(started).startCommand(0, ++id);
        assertEquals(2, id);
        for (int i = 0; i < 200 && service.activeTasks > 0; i++)
            Thread.sleep(50);
        assertEquals(0, service.activeTasks);

        assertEquals(2, VirusScanReporter.queryReports().size());
        int threats = 0;
        for (Object log : VirusScanReporter.queryReports()) {
            ScanReport report = ((VirusLog) log).getScanResult();
            assertEquals(3, report.getHeader().getEnd());
            assertEquals(report.getEntriesCount(), report.getDetail().getLength());
            threats += report.getEntriesCount();
        }
        assertEquals(1, threats);
        assertEquals(2, VirusResultLookup.findByFilePath(bad.getAbsolutePath()).getLevel());
        assertEquals(0, VirusResultLookup.findByFilePath(good.getAbsolutePath()).getLevel());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("com.example.good", 6));
        Notification notification = shadowOf(manager).getNotification("com.example.bad", 6);
        assertNotNull(notification);
        Intent prompt = shadowOf(notification.contentIntent).getSavedIntent();
        AntiVirusPromptActivity activity = Robolectric.buildActivity(AntiVirusPromptActivity.class, prompt).setup().get();
        assertFalse(activity.isFinishing());
        TextView desc = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.virusdesc);
        assertTrue(desc.getText().toString().contains("Virus/EICAR-Test-File"));

        // 30 s on, the service's process exits: the host refuses the exit, and the run goes on.
        assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
