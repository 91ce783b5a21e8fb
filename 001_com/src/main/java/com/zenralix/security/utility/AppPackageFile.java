/*
 * Represents an APK on disk as a File carrying its PackageInfo, taken either from an installed
 * package (forPackage, forUid, the PackageInfo constructor) or parsed from an archive path. Icon,
 * label and file digest are loaded lazily and cached, while stats, tag, selection and deletion
 * marks are plain state set by callers. refreshStatus compares this file's digest with the
 * installed copy of the same package and records the outcome in installStatus and versionDelta,
 * which the getters expose afterwards.
 */
package com.zenralix.security.utility;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;

public class AppPackageFile extends File {
    private static Field installLocationField;
    protected Drawable icon;
    protected CharSequence label;
    private boolean marked;
    protected PackageInfo packageInfo;
    private boolean selected;
    private boolean statusValid;
    private PackageStats stats;
    private Object tag;
    private String fileDigest;
    private int installStatus;
    private int versionDelta;

    static {
        // Reads installLocation by reflection. If the lookup fails the field stays null, and both
        // readers below catch the resulting exception and return -1.
        try {
            Field f = Class.forName("android.content.pm.PackageInfo")
                    .getDeclaredField("installLocation");
            installLocationField = f;
            installLocationField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static int readInstallLocation(PackageInfo pkgInfo) {
        try {
            return installLocationField.getInt(pkgInfo);
        } catch (Exception e) {
            return -1;
        }
    }

    public static AppPackageFile forPackage(Context context, String packageName)
            throws NameNotFoundException {
        return new AppPackageFile(context.getPackageManager().getPackageInfo(
                packageName, 8192));
    }

    /**
     * Several packages can share a uid: the first is taken, then replaced by every later one whose
     * sharedUserLabel is nonzero, so for labels [0, 5, 7] the third wins. The chosen package must
     * have OpModes from the ServiceLocator; otherwise NameNotFoundException carries its name.
     */
    public static SdkAppFile forUid(Context context, int uid)
            throws NameNotFoundException {
        PackageManager pkgMan = context.getPackageManager();
        PackageInfo result = null;
        String[] packageNames = pkgMan.getPackagesForUid(uid);
        if (packageNames == null || packageNames.length == 0) {
            throw new NameNotFoundException(String.valueOf(uid));
        }
        int nameSize = packageNames.length;
        int i = 0;
        // Prefer the package that defines a shared user label
        while (i < nameSize) {
            String itemPkg = packageNames[i];
            PackageInfo pi = pkgMan.getPackageInfo(itemPkg, 8192);
            if (result == null || pi.sharedUserLabel != 0) {
                result = pi;
            }
            i++;
        }
        OpModes op = ServiceLocator.getInstance().getOpModes(result.packageName);
        if (op != null) {
            return new SdkAppFile(op, result);
        }
        throw new NameNotFoundException(result.packageName);
    }

    /**
     * Collects the first package of each process whose uid is at least 10000. A process whose
     * pkgList is null or empty throws inside the try and is skipped, and the set drops duplicates.
     */
    public static HashSet getUserProcessPackages(List processes) {
        HashSet result = new HashSet();
        for (RunningAppProcessInfo pi : (List<RunningAppProcessInfo>) processes) {
            try {
                if (pi.uid >= 10000) {
                    result.add(pi.pkgList[0]);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * The File path is the sourceDir of the given package's application.
     */
    public AppPackageFile(PackageInfo info) {
        super(info.applicationInfo.sourceDir);
        this.selected = false;
        this.marked = false;
        this.stats = null;
        this.fileDigest = null;
        // -4 is the starting status, and refreshStatus also treats it as not yet computed.
        this.installStatus = -4;
        this.versionDelta = 0;
        this.statusValid = true;
        this.packageInfo = info;
    }

    public AppPackageFile(String path) throws NameNotFoundException {
        super(path);
        this.selected = false;
        this.marked = false;
        this.stats = null;
        this.fileDigest = null;
        this.installStatus = -4;
        this.versionDelta = 0;
        this.statusValid = true;
        PackageManager pkgMan = LBEApplication.getInstance().getPackageManager();
        try {
            // A directory yields no PackageInfo, and so does an archive that fails to parse; both
            // end in NameNotFoundException below.
            if (!isDirectory())
                this.packageInfo = pkgMan.getPackageArchiveInfo(path, 0);
        } catch (Exception e) {
        }
        if (this.packageInfo == null) {
            throw new NameNotFoundException();
        }
        // Pointing both source fields at this file makes later reads of applicationInfo, such as
        // icon and label loading and isSourceAvailable, use this archive.
        this.packageInfo.applicationInfo.sourceDir = path;
        this.packageInfo.applicationInfo.publicSourceDir = path;
    }

    private static Drawable loadIcon(PackageInfo pi) {
        Drawable icon = null;
        try {
            icon = pi.applicationInfo.loadIcon(LBEApplication.getInstance()
                    .getPackageManager());
        } catch (Throwable th) {
        }
        // A fixed framework drawable is used when loading throws or returns null.
        if (icon == null) {
            icon = LBEApplication.getInstance().getResources().getDrawable(17301651);
        }
        return icon;
    }

    private static CharSequence loadLabel(PackageInfo pi) {
        CharSequence name = null;
        try {
            name = pi.applicationInfo.loadLabel(LBEApplication.getInstance()
                    .getPackageManager());
        } catch (Exception e) {
        }
        // When the label can't be loaded the package name is used, and getLabel adds the file name
        // as a last fallback.
        if (name != null) {
            return name;
        }
        if (pi != null) {
            try {
                name = pi.packageName;
            } catch (Exception e2) {
            }
        }
        return name;
    }

    public final void setStats(PackageStats stats) {
        this.stats = stats;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Without isLocalApp, a status already computed, or one whose lookup already failed, is reused
     * and only whether it equals 0 is returned. Otherwise the installed package of the same name
     * is fetched and the two digests pick the code: equal gives 0 plus versionDelta (archive
     * versionCode 12 against installed 10 gives 2), different gives -3, installed only gives -2,
     * this file only gives -1, and neither gives 1.
     */
    public final boolean refreshStatus(Context context, boolean isLocalApp) {
        if (!isLocalApp && (this.installStatus != -4 || !this.statusValid)) {
            return this.installStatus == 0;
        }
        this.installStatus = -4;
        PackageManager pm = context.getPackageManager();
        PackageInfo localPackage = null;
        try {
            localPackage = pm.getPackageInfo(this.packageInfo.packageName, 0);
        } catch (Exception e) {
            // The status stays -4. Once statusValid is false, later non-local calls take the early
            // return above and report false without querying again.
            this.statusValid = false;
            return true;
        }
        if (localPackage == null) {
            return true;
        }
        String locaAppDigest = FileDigest.forPath(localPackage.applicationInfo.sourceDir);
        String sdCardAppGigest = FileDigest.forPath(getAbsolutePath());
        if (locaAppDigest != null) {
            if (sdCardAppGigest == null) {
                this.installStatus = -2;
                return true;
            } else if (sdCardAppGigest.equals(locaAppDigest)) {
                this.installStatus = 0;
                this.versionDelta = this.packageInfo.versionCode
                        - localPackage.versionCode;
                return true;
            } else {
                this.installStatus = -3;
                return true;
            }
        } else if (sdCardAppGigest == null) {
            this.installStatus = 1;
            return true;
        } else {
            this.installStatus = -1;
            return true;
        }
    }

    public final PackageInfo getPackageInfo2() {
        return this.packageInfo;
    }

    public final Object getTag() {
        return this.tag;
    }

    /**
     * The digest is cached after the first non-null result; a null result is computed again on the
     * next call.
     */
    public final String getFileDigest() {
        if (this.fileDigest == null) {
            this.fileDigest = FileDigest.forFile(this);
        }
        return this.fileDigest;
    }

    public final PackageStats getStats() {
        return this.stats;
    }

    /**
     * Sums eight size fields on SDK 11 and later and three before that; with no stats set the size
     * is 0.
     */
    public final long getTotalSize() {
        if (this.stats != null) {
            if (VERSION.SDK_INT >= 11) {
                return ((((((this.stats.cacheSize + this.stats.codeSize) + this.stats.dataSize)
                        + this.stats.externalCacheSize) + this.stats.externalDataSize)
                        + this.stats.externalObbSize) + this.stats.externalMediaSize) + this.stats.externalCodeSize;
            }
            return (this.stats.cacheSize + this.stats.codeSize)
                    + this.stats.dataSize;
        }
        return 0;
    }

    public final String getPackageName() {
        return this.packageInfo.packageName;
    }

    public final Drawable getIcon() {
        Drawable drawable;
        // Locking on this makes concurrent first calls load the icon only once; getLabel does the
        // same for the label.
        synchronized (this) {
            if (this.icon == null) {
                this.icon = loadIcon(this.packageInfo);
            }
            drawable = this.icon;
        }
        return drawable;
    }

    public final CharSequence getLabel() {
        CharSequence charSequence;
        synchronized (this) {
            if (this.label == null) {
                this.label = loadLabel(this.packageInfo);
            }
            if (this.label == null) {
                this.label = getName();
            }
            charSequence = this.label;
        }
        return charSequence;
    }

    public final void toggleSelected() {
        boolean newValue = true;
        if (this.selected) {
            newValue = false;
        }
        this.selected = newValue;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void markForDeletion() {
        this.marked = true;
    }

    public final boolean isMarked() {
        return this.marked;
    }

    public final boolean isSourceAvailable() {
        boolean exists = false;
        try {
            exists = new File(this.packageInfo.applicationInfo.sourceDir).exists();
        } catch (Exception e) {
        }
        return exists;
    }

    public final int getVersionDelta() {
        return this.versionDelta;
    }

    public final int getInstallStatus() {
        return this.installStatus;
    }

    public final boolean isStatusValid() {
        return this.statusValid;
    }

    /**
     * Returns -1 when the reflected field is unavailable or can't be read.
     */
    public final int getInstallLocation() {
        try {
            return installLocationField.getInt(this.packageInfo);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public String toString() {
        String format = "%s.%s_%s.";
        Object[] args = new Object[3];
        args[0] = getLabel();
        args[1] = this.packageInfo.packageName;
        args[2] = getName();
        return String.format(format, args);
    }
}
