package com.zenralix.security.service.optimizer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.zenralix.security.bean.SDCacheScanResult;
import com.zenralix.security.bean.SDFileScanResult;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Finds and deletes app data left on the SD card: each package's folder under Android/data (the
 * whole folder for the given packages, its cache folder for installed apps), and the SD rubbish
 * of scanSdFiles (empty folders, temporary, cache and large files).
 */
public final class CacheCleaner
{
    static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;
    private final Context context;
    private final List packageNames;
    private final List emptyFiles = new ArrayList();
    private final List largeFiles = new ArrayList();
    private final List tempFiles = new ArrayList();
    private final List cacheFiles = new ArrayList();

    public CacheCleaner(Context context)
    {
        this(context, null);
    }

    /** packageNames: the packages whose left-over folders scan() looks for; null for none. */
    public CacheCleaner(Context context, List packageNames)
    {
        this.context = context;
        this.packageNames = packageNames;
    }

    private static File dataDir(String packageName)
    {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
    }

    static long sizeOf(File file)
    {
        if(file.isFile())
            return file.length();
        long size = 0L;
        File[] children = file.listFiles();
        if(children != null)
            for(File child : children)
                size += sizeOf(child);
        return size;
    }

    static void delete(File file)
    {
        File[] children = file.listFiles();
        if(children != null)
            for(File child : children)
                delete(child);
        file.delete();
    }

    private static SDCacheScanResult resultFor(String packageName, File dir)
    {
        SDCacheScanResult result = new SDCacheScanResult();
        long size = sizeOf(dir);
        result.packageNames.add(packageName);
        result.labels.add(packageName);
        result.filePaths.add(dir.getAbsolutePath());
        result.totalSize = size;
        return result;
    }

    /** The Android/data folders of the given packages, one result each (also empty ones). */
    public final ArrayList scan(CacheCleanCallback callback)
    {
        ArrayList results = new ArrayList();
        if(packageNames == null)
            return results;
        for(Iterator iterator = packageNames.iterator(); iterator.hasNext();)
        {
            String packageName = (String) iterator.next();
            if(callback != null && callback.onScanPath(packageName))
                break;
            File dir = dataDir(packageName);
            if(dir.exists())
                results.add(resultFor(packageName, dir));
        }
        return results;
    }

    /** The folders under Android/data on the SD card: the cache folder of an installed app, the whole folder of a package that is not installed. */
    public final List scanCacheFiles(CacheCleanCallback callback)
    {
        List results = new ArrayList();
        Set installed = new HashSet();
        for(Object application : new PackageManagerWrapper(context).getInstalledApplications(0))
            installed.add(((ApplicationInfo) application).packageName);
        String[] folders = new File(Environment.getExternalStorageDirectory(), "Android/data").list();
        for(int i = 0; folders != null && i < folders.length; i++)
        {
            String packageName = folders[i];
            if(callback != null && callback.onScanPath(packageName))
                break;
            File dir = installed.contains(packageName) ? new File(dataDir(packageName), "cache") : dataDir(packageName);
            if(dir.exists())
                results.add(resultFor(packageName, dir));
        }
        return results;
    }

    private void walk(File dir, SDFileScanResult result, CacheCleanCallback callback, int depth)
    {
        File[] children = dir.listFiles();
        if(children == null)
            return;
        if(children.length == 0 && depth > 0)
        {
            emptyFiles.add(dir);
            result.totalFiles++;
            return;
        }
        for(File child : children)
        {
            if(child.isDirectory())
            {
                if(callback != null && callback.onScanPath(child.getAbsolutePath()))
                    return;
                if(depth < 8)
                    walk(child, result, callback, depth + 1);
                continue;
            }
            String name = child.getName().toLowerCase();
            long size = child.length();
            if(size == 0L)
            {
                emptyFiles.add(child);
                result.totalFiles++;
            }
            else if(name.endsWith(".tmp") || name.endsWith(".temp"))
            {
                tempFiles.add(child);
                result.tempFileCount++;
                result.tempFileSize += size;
            }
            else if(dir.getName().equalsIgnoreCase("cache") || dir.getName().equalsIgnoreCase(".cache") || dir.getName().equalsIgnoreCase(".thumbnails"))
            {
                cacheFiles.add(child);
                result.cacheFileCount++;
                result.cacheFileSize += size;
            }
            else if(size >= LARGE_FILE_SIZE)
            {
                largeFiles.add(child);
                result.largeFileCount++;
                result.largeFileSize += size;
            }
        }
    }

    /** Walks the SD card for empty, temporary, cache and large files; cleanCategories deletes them. */
    public final SDFileScanResult scanSdFiles(CacheCleanCallback callback)
    {
        emptyFiles.clear();
        largeFiles.clear();
        tempFiles.clear();
        cacheFiles.clear();
        SDFileScanResult result = new SDFileScanResult();
        walk(Environment.getExternalStorageDirectory(), result, callback, 0);
        return result;
    }

    public final void cleanResults(List results)
    {
        for(Iterator iterator = results.iterator(); iterator.hasNext();)
        {
            SDCacheScanResult result = (SDCacheScanResult) iterator.next();
            for(Iterator paths = result.filePaths.iterator(); paths.hasNext();)
                delete(new File((String) paths.next()));
        }
    }

    /** Deletes the categories of the last scanSdFiles: empty (type 1), large (2), temp (4), cache (16). */
    public final void cleanCategories(boolean empty, boolean large, boolean temp, boolean cache)
    {
        List[] lists = {empty ? emptyFiles : null, large ? largeFiles : null, temp ? tempFiles : null, cache ? cacheFiles : null};
        for(List files : lists)
        {
            if(files == null)
                continue;
            for(Iterator iterator = files.iterator(); iterator.hasNext();)
                delete((File) iterator.next());
            files.clear();
        }
    }

    /** A task that scans the given packages' folders and deletes them. */
    public final Runnable createTask(final CacheCleanCallback callback)
    {
        return new Runnable() {
            public void run()
            {
                cleanResults(scan(callback));
            }
        };
    }

    public final void execute(Runnable task)
    {
        new Thread(task).start();
    }
}
