package com.zenralix.security.softmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.softmanager.AppUninstallActivity;
import com.zenralix.security.ui.softmanager.SDApkHelperActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecycleAndSdApkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds a real package file (manifest and one asset) with the aapt the build uses. */
    static File apk(File out, String pkg, int versionCode) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "apk-" + pkg + "-" + System.nanoTime());
        new File(dir, "assets").mkdirs();
        java.nio.file.Files.writeString(new File(dir, "assets/version.txt").toPath(), pkg + " " + versionCode);
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionCode + ".0\">"
                    + "<application android:label=\"" + pkg + "\"/></manifest>");
        }
        File built = new File(dir, "out.apk");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-A", dir + "/assets",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", built.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        out.getParentFile().mkdirs();
        java.nio.file.Files.move(built.toPath(), out.toPath());
        return out;
    }

    /** Runs a tool of the JDK that runs the tests (keytool, jarsigner); its output is dropped, its errors shown. */
    static void jdk(String tool, String... args) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList(args));
        cmd.add(0, System.getProperty("java.home") + "/bin/" + tool);
        Process p = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        assertEquals(0, p.waitFor());
    }

    static File sign(File apk, File keys, String key) throws Exception {
        jdk("jarsigner", "-keystore", keys.getPath(), "-storepass", "secret", apk.getPath(), key);
        return apk;
    }

    static ListView findList(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job: the recycle bin lists its two packages; without root, restoring one hands it to the system installer,
    // and once installed the bin shows it as installed.
    @Test
    public void recycleBinRestoresAPackage() throws Exception {
        File bin = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/recycle");
        apk(new File(bin, "Notes.apk_"), "com.example.notes", 3);
        apk(new File(bin, "Clock.apk_"), "com.example.clock", 5);
        ActivityController<AppUninstallActivity> c = Robolectric.buildActivity(AppUninstallActivity.class).setup();
        AppUninstallActivity activity = c.get();
        activity.showPage(1);
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getCount() < 2); i++) {
            idle();
            list = findList(activity.getWindow().getDecorView());
        }
        assertEquals(2, list.getAdapter().getCount());
        ListItemEx row = (ListItemEx) list.getAdapter().getView(0, null, list);
        String label = row.getTopLeftTextView().getText().toString();
        row.getCompundButton().performClick();
        Intent installer = null;
        for (int i = 0; i < 100 && installer == null; i++) {
            idle();
            installer = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File handed = new File(installer.getData().getPath());
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(handed.getPath(), 0);
        assertEquals(label, info.packageName);

        // The system installer installs it; back in the bin, the row reads as installed.
        info.applicationInfo.sourceDir = "/data/app/" + info.packageName + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        c.pause().resume();
        for (int i = 0; i < 50; i++) idle();
        String status = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListItemEx r = (ListItemEx) list.getAdapter().getView(i, null, list);
            if (label.equals(r.getTopLeftTextView().getText().toString()))
                status = r.getBottomRightTextView().getText().toString();
        }
        assertEquals(app.getString(0x7f0806d5), status);
    }

    // Job: the uninstall list adds an app installed while it is open and asks its size; the user leaves before the size comes back.
    @Test
    public void leavingTheUninstallListBeforeTheSizesComeBack() throws Exception {
        ActivityController<AppUninstallActivity> c = Robolectric.buildActivity(AppUninstallActivity.class).setup();
        ListView list = findList(c.get().getWindow().getDecorView());
        File installed = apk(new File(app.getFilesDir(), "notes.apk"), "com.example.notes", 1);
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(installed.getPath(), 0);
        info.applicationInfo.sourceDir = installed.getPath();
        shadowOf(app.getPackageManager()).addPackage(info, new android.content.pm.PackageStats(info.packageName));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + info.packageName)));
        // one task at a time, up to the one that lists the app and asks its size
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, list.getAdapter().getCount());
        c.pause().stop().destroy();
        idle();
    }

    // Job: the SD package helper finds the packages at the storage root and in Download, sorts them, and deletes a ticked one.
    @Test
    public void sdHelperFindsSortsAndDeletesPackages() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Found root first, Download next; the list shows them by name.
        File alpha = apk(new File(root, "alpha.apk"), "com.example.alpha", 2);
        File zebra = apk(new File(root, "Download/zebra.apk"), "com.example.zebra", 1);
        SDApkHelperActivity activity = Robolectric.buildActivity(SDApkHelperActivity.class).setup().get();
        TextView header = (TextView) activity.findViewById(R.id.sdapk_status);
        String two = activity.getString(R.string.sdapk_header, 2, 0);
        for (int i = 0; i < 150 && !(two.equals(header.getText().toString())
                && activity.findViewById(R.id.sdapk_loading).getVisibility() == View.GONE); i++)
            idle();
        assertEquals(two, header.getText().toString());
        ListView list = ((com.zenralix.security.ui.widgets.ListViewEx) activity.findViewById(R.id.sdapk_list)).getListView();
        assertEquals(alpha.getPath(), ((AppPackageFile) list.getAdapter().getItem(0)).getAbsolutePath());
        assertEquals(zebra.getPath(), ((AppPackageFile) list.getAdapter().getItem(1)).getAbsolutePath());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        activity.findViewById(R.id.sdapk_delete).performClick();
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(zebra.exists());
        assertTrue(alpha.exists());
        assertEquals(activity.getString(R.string.sdapk_header, 1, 0), header.getText().toString());
    }

    // Job: with an app installed at version 1, its packages on the SD card signed with the same key read as newer
    // (version 2) and installed (version 1); one signed with another key, one unsigned, and one signed with the same
    // key then altered (one byte of its asset flipped) read as damaged.
    @Test
    public void sdHelperComparesPackagesBySigner() throws Exception {
        File keys = new File(app.getFilesDir(), "keys.p12"), root = Environment.getExternalStorageDirectory();
        for (String key : new String[] {"mine", "other"})
            jdk("keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "secret", "-alias", key,
                    "-keyalg", "EC", "-dname", "CN=" + key);
        File installed = sign(apk(new File(app.getFilesDir(), "base.apk"), "com.example.notes", 1), keys, "mine");
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(installed.getPath(), 0);
        info.applicationInfo.sourceDir = installed.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        File newer = sign(apk(new File(root, "notes2.apk"), "com.example.notes", 2), keys, "mine");
        File same = java.nio.file.Files.copy(installed.toPath(), new File(root, "notes1.apk").toPath()).toFile();
        File other = sign(apk(new File(root, "other.apk"), "com.example.notes", 2), keys, "other");
        File unsigned = apk(new File(root, "unsigned.apk"), "com.example.notes", 2);
        File signed = sign(apk(new File(app.getFilesDir(), "notes3.apk"), "com.example.notes", 3), keys, "mine");
        File altered = new File(root, "notes3.apk");
        try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(signed); java.util.zip.ZipOutputStream out =
                new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(altered))) {
            for (java.util.zip.ZipEntry e : java.util.Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().startsWith("assets/")) data[0] ^= 1;
                out.putNextEntry(new java.util.zip.ZipEntry(e.getName()));
                out.write(data);
            }
        }

        SDApkHelperActivity activity = Robolectric.buildActivity(SDApkHelperActivity.class).setup().get();
        ListView list = ((com.zenralix.security.ui.widgets.ListViewEx) activity.findViewById(R.id.sdapk_list)).getListView();
        java.util.Map<String, String> status = new java.util.HashMap<>();
        for (int i = 0; i < 150 && (status.size() < 5 || status.containsValue(app.getString(0x7f0806dd))); i++) {
            idle();
            for (int j = 0; j < list.getAdapter().getCount(); j++)
                status.put(((File) list.getAdapter().getItem(j)).getName(),
                        ((ListItemEx) list.getAdapter().getView(j, null, list)).getBottomRightTextView().getText().toString());
        }
        assertEquals(app.getString(0x7f0806db), status.get(newer.getName())); // Newer than installed
        assertEquals(app.getString(0x7f0806d5), status.get(same.getName())); // Installed
        assertEquals(app.getString(0x7f0806dc), status.get(other.getName())); // can't replace it
        assertEquals(app.getString(0x7f0806dc), status.get(unsigned.getName()));
        assertEquals(app.getString(0x7f0806dc), status.get(altered.getName())); // Damaged
    }
}
