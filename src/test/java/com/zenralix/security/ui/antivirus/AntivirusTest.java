package com.zenralix.security.ui.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.antivirus.ScanReport;
import com.zenralix.security.service.antivirus.VirusScanReporter;
import com.zenralix.security.service.antivirus.VirusScanner;
import com.zenralix.security.service.antivirus.internal.VirusLog;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.service.antivirus.internal.VirusScanResultColumns;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.FileDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    private final Application ctx = RuntimeEnvironment.getApplication();

    private File write(String name, String content) throws Exception {
        File f = new File(ctx.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(content.getBytes("ISO-8859-1"));
        out.close();
        return f;
    }

    private static PackageInfo info(File file, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = 10123;
        info.applicationInfo.sourceDir = file.getAbsolutePath();
        return info;
    }

    // Job: the engine's verdict is computed from the scanned file against the shipped pattern.
    @Test
    public void engineGivesLevelAndNameFromThePatternAndStoresIt() throws Exception {
        VirusScanner scanner = new VirusScanner(ctx);
        assertTrue(scanner.start());
        VirusResultItem bad = scanner.scanPackage(new AppPackageFile(info(write("a.apk", EICAR), "a.bad")), 1, true);
        assertEquals("Virus/EICAR-Test-File", bad.getVirusName());
        assertEquals(2, bad.getLevel());
        assertEquals(1, scanner.scanPackage(new AppPackageFile(info(write("b.apk", "riskware sample"), "b.r")), 1, true).getLevel());
        VirusResultItem clean = scanner.scanPackage(new AppPackageFile(info(write("c.apk", "hello"), "c.ok")), 1, true);
        assertEquals(0, clean.getLevel());
        scanner.stop();
        Cursor c = ctx.getContentResolver().query(VirusScanResultColumns.CONTENT_URI, VirusScanResultColumns.PROJECTION,
                "pkgfile=?", new String[] {new File(ctx.getCacheDir(), "a.apk").getAbsolutePath()}, null);
        assertTrue(c.moveToFirst());
        assertEquals("Virus/EICAR-Test-File", new VirusResultItem(c).getVirusName());
        c.close();
    }

    // Job: quick scan of the installed apps lists the infected one and writes one log report.
    @Test
    public void quickScanListsTheInfectedAppAndLogsTheRun() throws Exception {
        shadowOf(ctx.getPackageManager()).installPackage(info(write("q.apk", EICAR), "q.bad"));
        shadowOf(ctx.getPackageManager()).installPackage(info(write("r.apk", "fine"), "r.good"));
        VirusScanActivity.scanMode = 1;
        List results = new VirusScanLoader(ctx, null).loadData();
        assertEquals(1, results.size());
        assertEquals("q.bad", ((ScanResultItem) results.get(0)).file.getPackageName());
        List logs = VirusScanReporter.queryReports();
        assertEquals(1, logs.size());
        ScanReport report = ((VirusLog) logs.get(0)).getScanResult();
        assertEquals(1, report.getEntriesCount());
        assertEquals(1, report.getHeader().getEnd());
    }

    // The engine takes an update only when its 64-byte header holds a newer version.
    @Test
    public void localUpdateIsAppliedOnlyWhenNewer() throws Exception {
        File sample = write("n.apk", "new threat");
        String md5 = FileDigest.digest("new threat".getBytes());
        VirusScanner scanner = new VirusScanner(ctx);
        assertFalse(scanner.updatePatterns(zip("old.zip", header("20000101.a") + md5 + " Trojan/Old\n")));
        // unpadded, the header takes in the next line: a garbled version
        assertFalse(scanner.updatePatterns(zip("raw.zip", "ver=20991231.a\n" + md5 + " Trojan/New.a\n")));
        assertTrue(scanner.updatePatterns(zip("new.zip", header("20991231.a") + md5 + " Trojan/New.a\n")));
        assertEquals("20991231.a", SettingsStore.getString2("virus_pattern_ver"));
        assertEquals("Trojan/New.a", scanner.scanPackage(new AppPackageFile(info(sample, "n.p")), 1, false).getVirusName());
        scanner.stop();
    }

    private static String header(String version) {
        return String.format("%-63s\n", "ver=" + version);
    }

    // Job: the shipped pattern file with a newer version, left in localupdate, is applied when the
    // scan screen opens, and the screen shows its version.
    @Test
    public void scanScreenAppliesANewerPatternInTheShippedFormat() throws Exception {
        byte[] shipped = new byte[4096];
        int length = ctx.getAssets().open("avlm.sig").read(shipped);
        String newer = new String(shipped, 0, length, "UTF-8").replace("ver=20130812.e", "ver=20991231.a");
        File dir = new File(CommonUtils.getExternalDir(), "localupdate");
        dir.mkdirs();
        new File(zip("shipped.zip", newer)).renameTo(new File(dir, "shipped.zip"));
        VirusScanActivity a = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        for (int i = 0; i < 100 && !a.versionText.getText().toString().contains("20991231.a"); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(a.getString(R.string.antivirus_cloud_build_version, "20991231.a"), a.versionText.getText().toString());
        assertEquals("20991231.a", SettingsStore.getString2("virus_pattern_ver"));
    }

    private String zip(String name, String avl) throws Exception {
        File f = new File(ctx.getCacheDir(), name);
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
        z.putNextEntry(new ZipEntry("update.avl"));
        z.write(avl.getBytes("UTF-8"));
        z.close();
        return f.getAbsolutePath();
    }

    // Job: the scan log lists each run; ignored names are kept apart; "clean" deletes all logs.
    @Test
    public void scanLogListsRunsAndCleanDeletesThem() throws Exception {
        File kept = write("k.apk", "x");
        VirusScanReporter reporter = new VirusScanReporter(ctx);
        reporter.addResult(new VirusResultItem(new AppPackageFile(info(kept, "k.p")), "Trojan/A", "", "", 2, 0));
        reporter.addResult(new VirusResultItem(new AppPackageFile(info(write("t.apk", "y"), "t.p")), "Tool/B", "", "", 1, 0));
        reporter.flush(0);
        ScanReport report = ((VirusLog) VirusScanReporter.queryReports().get(0)).getScanResult();
        assertEquals(1, report.getEntriesCount());
        assertEquals(1, report.getExtraEntriesCount());
        // the scanned file still exists, so only the ignored one whose file is gone counts as removed
        new File(ctx.getCacheDir(), "t.apk").delete();
        assertEquals(1, ((LogEntry) new VirusLogLoader(ctx).loadData().get(0)).count);

        AntiVirusLogActivity log = Robolectric.buildActivity(AntiVirusLogActivity.class).setup().get();
        for (int i = 0; i < 100 && log.logItems.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(1, log.logItems.size());
        log.onActionClick(null);
        assertEquals(0, VirusScanReporter.queryReports().size());
    }

    // The scan screen opens with the three entries and the pattern version.
    @Test
    public void scanScreenShowsThePatternVersion() {
        VirusScanActivity a = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        assertEquals(a.getString(R.string.virus_scan_pattern_version, "20130812.e"),
                ((TextView) a.findViewById(R.id.version_text)).getText().toString());
    }

    // The VirusScan/* URI answers queries (it set no table before).
    @Test
    public void scanStateItemUriAnswersQueries() {
        Cursor c = ctx.getContentResolver().query(Uri.parse("content://com.zenralix.security.service.antivirus/VirusScan/1"),
                null, null, null, null);
        assertNotNull(c);
        assertEquals(0, c.getCount());
        c.close();
    }

    // Job: the virus-found prompt names the app and the threat in its dialog.
    @Test
    public void promptNamesTheAppAndTheThreat() throws Exception {
        shadowOf(ctx.getPackageManager()).installPackage(info(write("p.apk", EICAR), "p.bad"));
        Intent intent = new Intent(ctx, AntiVirusPromptActivity.class).putExtra("extra_package_name", "p.bad")
                .putExtra("extra_package_virus", "Virus/EICAR-Test-File");
        AntiVirusPromptActivity a = Robolectric.buildActivity(AntiVirusPromptActivity.class, intent).setup().get();
        assertFalse(a.isFinishing());
        TextView desc = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.virusdesc);
        assertTrue(desc.getText().toString().contains("Virus/EICAR-Test-File"));
    }
}
