/*
 * Wraps native helpers from the utils_jni library and builds two results in Java: a RAM usage
 * percentage and a list of writable storage directories. The static block loads the library before
 * any native method can be called. findWritableStorages gathers candidate mount points, removes
 * internal partitions, then keeps one writable directory per file system device, and
 * getStoragePaths turns that list into path strings.
 */
package com.zenralix.security.utility;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class NativeUtils {
    private static long cachedRamTotal;

    static {
        ResourceUnpacker.loadLibrary("utils_jni");
        // -1 marks the total as not read yet; getRamUsagePercent fills it on first use.
        cachedRamTotal = -1;
    }

    public static native long getRamFree();

    /**
     * Computes the percent in use from the cached total and current free memory: a total of 2000
     * with 500 free gives 1500 used, which is 75. A total that isn't positive (read again on each
     * call), free memory at or above the total, or any exception gives 0.
     */
    public static int getRamUsagePercent() {
        try {
            if (cachedRamTotal <= 0) {
                cachedRamTotal = getRamTotal();
            }
            long free = getRamFree();
            long ramUsed = cachedRamTotal - free;
            if (cachedRamTotal <= 0 || ramUsed <= 0) {
                return 0;
            }
            return (int) ((ramUsed * 100) / cachedRamTotal);
        } catch (Exception e) {
            return 0;
        }
    }

    public static native long getRamTotal();

    public static native long getFsDeviceId(String path);

    public static native void listFiles(String dirPath, String filter, List fileResults, List dirResults);

    public static native long getTrafficStats(String name);

    public static native long getTotalTrafficStats(String name);

    public static List getStoragePaths() {
        List storages = findWritableStorages();
        List paths = new ArrayList();
        Iterator ite = storages.iterator();
        while (ite.hasNext()) {
            paths.add(((File) ite.next()).getAbsolutePath());
        }
        return paths;
    }

    public static List findWritableStorages() {
        String primaryStorage = Environment.getExternalStorageDirectory()
                .toString();
        // Internal partitions that must not be reported as storage
        Set blacklist = new HashSet();
        blacklist.add(Environment.getDataDirectory().toString());
        blacklist.add(Environment.getRootDirectory().toString());
        try {
            Scanner s = new Scanner(new File("/proc/emmc"));
            while (s.hasNext()) {
                String line = s.nextLine();
                // Lines starting with dev: are skipped. In the others, the fourth space-separated
                // field is stripped of quotes, prefixed with a slash and blacklisted, so "abc"
                // becomes /abc. A line with fewer fields throws and ends reading of that file.
                if (!line.startsWith("dev:")) {
                    String[] arr = line.split(" ");
                    String path = arr[3];
                    blacklist.add("/" + path.replace("\"", ""));
                }
            }
        } catch (Exception e) {
        }
        try {
            Scanner s = new Scanner(new File("/proc/mtd"));
            while (s.hasNext()) {
                String line = s.nextLine();
                if (!line.startsWith("dev:")) {
                    String[] arr = line.split(" ");
                    String path = arr[3];
                    blacklist.add("/" + path.replace("\"", ""));
                }
            }
        } catch (Exception e2) {
        }
        // The ordered set puts primary storage first, so it claims its device before any other
        // mount on the same device.
        Set candidates = new LinkedHashSet();
        candidates.add(primaryStorage);
        try {
            Scanner s = new Scanner(new File("/proc/mounts"));
            while (s.hasNext()) {
                String[] arr;
                String line = s.nextLine();
                if (line.startsWith("/dev/block/vold/")
                        || line.startsWith("/dev/block/mmc")) {
                    arr = line.split(" ");
                    // The path is the second space-separated field of the matching mount line.
                    String path = arr[1];
                    if (!blacklist.contains(path)) {
                        candidates.add(path);
                    }
                }
            }
        } catch (Exception e3) {
        }
        // Keep one writable directory per file system device
        Set devices = new HashSet();
        List result = new ArrayList();
        Iterator ite = candidates.iterator();
        while (ite.hasNext()) {
            String path = (String) ite.next();
            File f = new File(path);
            if (f.exists() && f.isDirectory() && f.canWrite()) {
                long devId = getFsDeviceId(path);
                // The device id is recorded before the nested-path test, so a directory skipped
                // for lying under primary storage still blocks later candidates on its device.
                if (!devices.contains(Long.valueOf(devId))) {
                    devices.add(Long.valueOf(devId));
                    if (!path.equals(primaryStorage)) {
                        if (path.startsWith(primaryStorage + "/")) {
                            continue;
                        }
                    }
                    result.add(f);
                }
            }
        }
        candidates.clear();
        return result;
    }
}
