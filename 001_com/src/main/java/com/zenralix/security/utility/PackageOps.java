/*
 * Static helpers for managing installed apps. They list user apps together with their SDK op modes
 * and compare installed versions with a package file. They also copy an app file and its odex into
 * a recycle folder on external storage, delete those copies, switch apps on or off through the
 * root operation service, and reinstall from a file. Most methods catch exceptions and report
 * failure through their return value instead.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.plugin.PluginInstaller;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class PackageOps {
    /**
     * Reflective handle to PackageManager.getPackageSizeInfo, made accessible. It is null when the
     * lookup fails, so callers must check it before invoking.
     */
    public static Method packageSizeInfoMethod;
    static {
        try {
            final Method declaredMethod = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class });
            packageSizeInfoMethod = declaredMethod;
            declaredMethod.setAccessible(true);
        }
        catch (Exception ex) {
            packageSizeInfoMethod = null;
        }
    }

    /**
     * Counts the packages that qualify and, when list is not null, adds an SdkAppFile for each.
     * Passing null therefore only counts. Any exception ends the scan and returns the count so
     * far, keeping the items already added.
     */
    public static int collectUserApps(final Context context, final List list) {
        int n = 0;
        final SdkFacade sdkFacade = ServiceLocator.getSdkFacade();
        final List listPackages = sdkFacade.listPackages(true, false);
        while (true) {
            try {
                for (Object item : sdkFacade.getFilteredPackages(context, (String[]) listPackages.toArray(new String[0]), null).entrySet()) {
                    final Map.Entry entry = (Map.Entry) item;
                    final PackageInfo packageInfo = (PackageInfo) entry.getKey();
                    // Bit 0x1 of the flags is ApplicationInfo.FLAG_SYSTEM, and uids below 10000
                    // belong to the system. Both kinds of package are skipped, as is this app
                    // itself.
                    if (listPackages.contains(packageInfo.packageName) && (packageInfo.applicationInfo.flags & 0x1) == 0x0 && packageInfo.applicationInfo.uid >= 10000) {
                        if (!context.getPackageName().equals(packageInfo.packageName)) {
                            final OpModes sdkInfo = (OpModes) entry.getValue();
                            if (!sdkInfo.isUnset()) {
                                final SdkAppFile sdkAppFile = new SdkAppFile(sdkInfo, packageInfo);
                                ++n;
                                if (list != null) {
                                    list.add(sdkAppFile);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {}
            int n2 = n;
            return n2;
        }
    }

    /**
     * Compares the installed versionCode with the one in the file's package info. A package that
     * is not installed, or any other error, gives false.
     */
    public static boolean isSameVersion(final Context context, final AppPackageFile appPackageFile) {
        while (true) {
            try {
                final int versionCode = context.getPackageManager().getPackageInfo(appPackageFile.getPackageName(), 0).versionCode;
                final int versionCode2 = appPackageFile.getPackageInfo2().versionCode;
                if (versionCode != versionCode2) {
                    return false;
                }
                return true;
            }
            catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is what turns into
     * false here.
     */
    public static boolean isInstalled(final Context context, final String s) {
        try {
            context.getPackageManager().getPackageInfo(s, 0);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * The source must exist and be a readable regular file. Missing parent folders of the target
     * are created. With b set, an existing target is deleted first. The copy runs in 1 KB chunks
     * until read returns 0 or -1, and any I/O exception gives false.
     */
    private static boolean copyFile(final File file, final File file2, final Boolean b) {
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            return false;
        }
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (file2.exists() && b) {
            file2.delete();
        }
        try {
            final FileInputStream fileInputStream = new FileInputStream(file);
            final FileOutputStream fileOutputStream = new FileOutputStream(file2);
            final byte[] array = new byte[1024];
            while (true) {
                final int read = fileInputStream.read(array);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
            }
            fileInputStream.close();
            fileOutputStream.close();
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Copies the app file and, when present, its system odex into <external
     * storage>/<package>/recycle. The app file gets a trailing "_" and the odex keeps its name.
     * Returns 0 on any failure, 1 when only the app file was copied and 2 when both were. For
     * example, with an odex present n stays 1 and becomes 2 once the app copy succeeds.
     */
    public static int recoverOdex(final Context context, final AppPackageFile appPackageFile) {
        int n = 1;
        final boolean copied;
        try {
            final String format = String.format("%s/%s/recycle", Environment.getExternalStorageDirectory(), context.getPackageName());
            final String appDir = String.format("%s/app", Environment.getRootDirectory());
            final File file3 = new File(format);
            if (!file3.exists()) {
                file3.mkdirs();
            }
            final File file = new File(format, String.valueOf(appPackageFile.getName()) + "_");
            // The odex is looked up in the app folder of the system root, under the file name up
            // to its last '.'. For example Foo.apk maps to Foo.odex. A name without a '.' makes
            // substring throw, which returns 0.
            final File file2 = new File(appDir, String.valueOf(appPackageFile.getName().substring(0, appPackageFile.getName().lastIndexOf(46))) + ".odex");
            final File odexCopy = new File(format, file2.getName());
            if (file2.exists()) {
                if (!copyFile(file2, odexCopy, Boolean.valueOf(true))) {
                    return 0;
                }
            }
            else {
                n = 0;
            }
            copied = copyFile(appPackageFile, file, Boolean.valueOf(true));
        }
        catch (Exception ex) {
            return 0;
        }
        return copied ? n + 1 : 0;
    }

    /**
     * Accepts either the original name or the already suffixed one, so Foo.apk and Foo.apk_ both
     * delete Foo.apk_ and Foo.odex from the recycle folder. Errors are ignored.
     */
    public static void deleteRecycled(final Context context, final AppPackageFile appPackageFile) {
        try {
            final String format = String.format("%s/%s/recycle", Environment.getExternalStorageDirectory(), context.getPackageName());
            String s = appPackageFile.getName();
            if (!s.endsWith("_")) {
                s += "_";
            }
            final File file = new File(format, s);
            final File odexFile = new File(format, String.valueOf(s.substring(0, s.lastIndexOf('.'))) + ".odex");
            file.delete();
            odexFile.delete();
        }
        catch (Exception ex) {}
    }

    /**
     * State 2 matches PackageManager's COMPONENT_ENABLED_STATE_DISABLED. Success is confirmed by
     * reading the setting back, not taken from the call. An exception from the root call gives
     * false.
     */
    public static boolean disableApp(final Context context, final AppPackageFile appPackageFile) {
        try {
            ServiceLocator.getRootOperation().setPackageState(appPackageFile.getPackageInfo2().applicationInfo.uid, appPackageFile.getPackageName(), 2, 1);
        }
        catch (Exception ex) {
            return false;
        }
        if (context.getPackageManager().getApplicationEnabledSetting(appPackageFile.getPackageName()) == 2) {
            return true;
        }
        return false;
    }

    /**
     * Same as disableApp with state 1, COMPONENT_ENABLED_STATE_ENABLED, which is confirmed by
     * reading the setting back.
     */
    public static boolean enableApp(final Context context, final AppPackageFile appPackageFile) {
        try {
            ServiceLocator.getRootOperation().setPackageState(appPackageFile.getPackageInfo2().applicationInfo.uid, appPackageFile.getPackageName(), 1, 1);
        }
        catch (Exception ex) {
            return false;
        }
        if (context.getPackageManager().getApplicationEnabledSetting(appPackageFile.getPackageName()) == 1) {
            return true;
        }
        return false;
    }

    // Returns 1 when installed, 0 on failure, 2 when an installed but disabled package was re-enabled,
    // 3 when re-enabling failed and -1 when the package is already installed and enabled.
    public static int installFromFile(final Context context, final AppPackageFile appPackageFile) {
        int result = 1;
        final String originalPath = appPackageFile.getAbsolutePath();
        String apkPath = originalPath;
        try {
            // A file whose extension is not "apk" in any case is renamed for the install to the
            // same path ending in .apk, after deleting whatever is there. For example /x/Foo.apk_
            // becomes /x/Foo.apk.
            if (!"apk".equalsIgnoreCase(originalPath.substring(1 + originalPath.lastIndexOf(".")))) {
                final File apkFile = new File(String.format("%s.apk", originalPath.substring(0, originalPath.lastIndexOf("."))));
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                apkPath = apkFile.getAbsolutePath();
            }
            if (!apkPath.equals(originalPath)) {
                appPackageFile.renameTo(new File(apkPath));
            }
            final IRootOperation rootOperation = ServiceLocator.getRootOperation();
            final String packageName = appPackageFile.getPackageName();
            if (isInstalled(context, packageName)) {
                final int enabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
                // Setting 1 (enabled) or 0 (default) counts as already enabled. Any other state is
                // re-enabled through root, and a sysenable broadcast names the package.
                if (enabledSetting != 1 && enabledSetting != 0) {
                    try {
                        rootOperation.setPackageState(appPackageFile.getPackageInfo2().applicationInfo.uid, packageName, 1, 0);
                        BroadcastManager.getInstance().send(new Intent("com.zenralix.security.info.sysenable").putExtra("pkg_name", packageName));
                        result = 2;
                    }
                    catch (Exception ex) {
                        result = 3;
                    }
                }
                else {
                    result = -1;
                }
            }
            else {
                // Method 1 puts the package back on the system partition, which needs root; without
                // root it is handed to the system installer, as PluginInstaller.filterFlags does.
                final boolean installed = new PluginInstaller(context).install(apkPath, rootOperation != null ? 1 : 0);
                if (!installed) {
                    result = 0;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            result = 0;
        }
        // Runs after the catch as well, so the file gets its original name back whatever the
        // outcome.
        if (!apkPath.equals(originalPath)) {
            appPackageFile.renameTo(new File(originalPath));
        }
        return result;
    }
}
