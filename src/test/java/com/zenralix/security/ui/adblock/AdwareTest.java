package com.zenralix.security.ui.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.zenralix.security.dex.DexTest;
import com.zenralix.security.service.adblock.AdwareManager;
import com.zenralix.security.service.adblock.AdwareProvider;
import com.zenralix.security.service.adblock.AdwareRecord;
import com.zenralix.security.service.adblock.AdwareScanThread;
import com.zenralix.security.service.adblock.RuleSet;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.utility.AppPackageFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdwareTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    // Job: the adware scan reads each app's dex and stores one result row per app.
    @Test
    public void scanStoresOneResultPerApp() throws Exception {
        File apk = DexTest.apkWithClasses(new File(ctx.getCacheDir(), "ad.apk"), "Lcom/ads/sdk/Banner;");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.ad";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        AdwareScanThread scan = new AdwareScanThread(ctx);
        scan.addApp(new AppPackageFile(info));
        scan.run();
        Cursor c = ctx.getContentResolver().query(AdwareProvider.CONTENT_URI, null, "package=?",
                new String[] {"com.example.ad"}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        AdwareResult stored = AdwareResult.fromCursor(c);
        c.close();
        assertEquals(3, stored.versionCode);
        assertTrue(stored.isScanned);
        // the shipped rules file cannot be read with the app's cipher, so no rule matches
        assertFalse(stored.isAdware);
    }

    // Job: an app whose package can't be read is not taken as scanned and clean; the next look-up
    // scans it again instead of reusing the stored row.
    @Test
    public void unreadablePackageIsNotReportedScannedAndIsScannedAgain() throws Exception {
        File apk = new File(ctx.getCacheDir(), "broken.apk");
        java.io.FileOutputStream out = new java.io.FileOutputStream(apk);
        out.write("not a package".getBytes("UTF-8"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.broken";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        AdwareManager manager = new AdwareManager(ctx);
        assertFalse(manager.loadDetail(new AppPackageFile(info)).isScanned);
        DexTest.apkWithClasses(apk, "Lcom/example/broken/Main;");
        assertTrue(manager.loadDetail(new AppPackageFile(info)).isScanned);
    }

    // Job: a stored result keeps its matched rules and is read back through its row URI.
    @Test
    public void providerStoresAndReadsBackTheRules() throws Exception {
        AdwareResult result = new AdwareResult("com.example.b", 1, true, true, 5L, "20130730.c", ruleSet(7, "com.ads"));
        Uri row = ctx.getContentResolver().insert(AdwareProvider.CONTENT_URI, result.toContentValues());
        Cursor c = ctx.getContentResolver().query(ContentUris.withAppendedId(AdwareProvider.CONTENT_URI, ContentUris.parseId(row)),
                null, null, null, null);
        assertTrue(c.moveToFirst());
        AdwareResult back = AdwareResult.fromCursor(c);
        c.close();
        assertTrue(back.isAdware);
        assertEquals(7, ((AdwareRecord) back.adwareSet.getRulesList().get(0)).getId());
        assertEquals("20130730.c", back.adwareSet.getName());
    }

    // Job: a result cursor closed twice counts once, so the idle close keeps the database open
    // while another result cursor is still open and it reads its rows.
    @Test
    public void cursorClosedTwiceLeavesTheDatabaseOpenForAnotherCursor() throws Exception {
        ctx.getContentResolver().insert(AdwareProvider.CONTENT_URI,
                new AdwareResult("com.example.c", 1, true, false, 5L, "20130730.c", ruleSet(7, "com.ads")).toContentValues());
        Cursor open = ctx.getContentResolver().query(AdwareProvider.CONTENT_URI, null, null, null, null);
        Cursor done = ctx.getContentResolver().query(AdwareProvider.CONTENT_URI, null, null, null, null);
        done.close();
        done.close();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(open.moveToFirst());
        assertEquals("com.example.c", AdwareResult.fromCursor(open).packageName);
        open.close();
    }

    /** RuleSet bytes written with the field numbers the generated classes read. */
    static RuleSet ruleSet(int id, String blockedPackage) throws Exception {
        ByteArrayOutputStream point = new ByteArrayOutputStream();
        CodedOutputStream p = CodedOutputStream.newInstance(point);
        p.writeEnum(1, 0);
        p.writeBytes(2, ByteString.copyFromUtf8(blockedPackage));
        p.flush();
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        CodedOutputStream r = CodedOutputStream.newInstance(record);
        r.writeInt32(1, id);
        r.writeString(2, "AdSdk");
        r.writeString(3, "Ad SDK");
        r.writeInt32(4, 4);
        r.writeInt32(5, 1);
        r.writeBytes(7, ByteString.copyFrom(point.toByteArray()));
        r.flush();
        ByteArrayOutputStream set = new ByteArrayOutputStream();
        CodedOutputStream s = CodedOutputStream.newInstance(set);
        s.writeBytes(1, ByteString.copyFrom(record.toByteArray()));
        s.writeString(2, "20130730.c");
        s.flush();
        return RuleSet.parseFrom(set.toByteArray());
    }

    // Job: the first opening scans the installed apps, then shows the list and clears the rescan flag.
    @Test
    public void firstOpeningScansThenShowsTheList() throws Exception {
        AdwareMainActivity a = Robolectric.buildActivity(AdwareMainActivity.class).setup().get();
        android.support.v4.app.Fragment list = a.getSupportFragmentManager().findFragmentById(com.zenralix.security.R.id.list_fragment);
        for (int i = 0; i < 400 && list.isHidden(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(list.isHidden());
        assertTrue(a.getSupportFragmentManager().findFragmentById(com.zenralix.security.R.id.scan_fragment).isHidden());
        // only the end of a scan clears the flag
        assertFalse(com.zenralix.security.SettingsStore.getBoolean2("adblock_require_rescan"));
    }
}
