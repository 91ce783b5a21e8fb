package com.zenralix.security.utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.FileInfo;
import com.zenralix.security.FileRegistry;
import com.zenralix.security.FileType;
import com.zenralix.security.LBEApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Unpacks assets listed in FileRegistry into per-type app directories. The unpacked version of
 * each asset is kept in shared preferences, so a changed registry version triggers re-extraction.
 * Public entry points hold the class monitor within a process and resunpacker.lock across
 * processes.
 */
public final class ResourceUnpacker {

    private static ResourceUnpacker instance;

    private File filesDir, libDir, jarDir, databaseDir;
    private File lockFile;
    private Context context;
    private static int bufferSize = 1024 * 4;

    private HashSet checkedAssets;

    private ResourceUnpacker(Application application) {
        // MODE_WORLD_READABLE throws a SecurityException on API 24 and later; private dirs instead.
        libDir = application.getDir("lib", Context.MODE_PRIVATE);
        jarDir = application.getDir("jar", Context.MODE_PRIVATE);
        databaseDir = new File(application.getFilesDir().getParentFile(),
                "databases");
        databaseDir.mkdirs();
        filesDir = application.getFilesDir();
        lockFile = application.getFileStreamPath("resunpacker.lock");
        context = application;
        checkedAssets = new HashSet();
    }

    /**
     * Created lazily on first use. If construction throws, the trace is printed and null is
     * returned.
     */
    private static ResourceUnpacker getInstance() {
        if (instance == null)
            try {
                instance = new ResourceUnpacker(
                        LBEApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        return instance;
    }

    /**
     * Only ELF, JAR, DATABASE and RAW have a directory; any other type yields null.
     */
    private File resolveFile(FileInfo fileInfo) {
        switch (fileInfo.type) {
        case ELF:
            return new File(libDir, fileInfo.name);
        case JAR:
            return new File(jarDir, fileInfo.name);
        case DATABASE:
            return new File(databaseDir, fileInfo.name);
        case RAW:
            return new File(filesDir, fileInfo.name);
        }
        return null;
    }

    /**
     * Returns the file for a registered entry of the given type, extracting it first when the
     * recorded version or the file content is stale. Returns null when the name is unregistered or
     * has another type. The version is recorded only after extraction returned a file.
     */
    private File getOrExtract(FileType fileType, String name) {
        FileLocker locker = new FileLocker(lockFile, true);
        try {
            FileInfo fileInfo = findEntry(fileType, name);
            if (fileInfo == null)
                return null;
            if (isExtracted(fileInfo))
                return resolveFile(fileInfo);
            File file = extractAsset(fileInfo);
            if (file != null) {
                recordVersion(fileInfo);
                if (fileType == FileType.ELF) {
                    // rwxrwxr-x
                    FileUtils.setPermissions(file, 0775);
                } else if (fileType == FileType.JAR) {
                    // rwxrwxr-x
                    FileUtils.setPermissions(file, 0775);
                }
            }
            return file;
        } finally {
            locker.unlock();
        }
    }

    private boolean isUpToDate(FileType fileType, String name) {
        FileLocker locker = new FileLocker(lockFile, true);
        try {
            FileInfo fileInfo = findEntry(fileType, name);
            // Unregistered or mistyped names count as current.
            if (fileInfo == null)
                return true;
            // A missing entry reads as -1, so an asset never recorded counts as not current unless
            // its version is -1.
            int currentVersion = getPrefs().getInt(fileInfo.name, -1);
            int desiredVersion = fileInfo.version;
            return currentVersion == desiredVersion;
        } finally {
            locker.unlock();
        }
    }

    /**
     * MODE_MULTI_PROCESS makes versions written by another process get reread instead of served
     * from this process's cache.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("ResUnpacker",
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * Compares byte by byte. It is true only for identical content and identical length. Neither
     * stream is closed here.
     */
    private static boolean streamsEqual(InputStream x, InputStream y)
            throws IOException {
        if (!(x instanceof BufferedInputStream))
            x = new BufferedInputStream(x);
        if (!(y instanceof BufferedInputStream))
            y = new BufferedInputStream(y);
        int a = x.read(), b;
        while (-1 != a) {
            b = y.read();
            if (a != b)
                return false;
            a = x.read();
        }
        // x is exhausted; y must be at its end too, otherwise it is longer and the streams differ.
        if (y.read() == -1)
            return true;
        return false;
    }

    private static FileInfo findEntry(FileType fileType, String name) {
        FileInfo fileInfo = (FileInfo) FileRegistry.fileInfos.get(name);
        if (fileInfo == null)
            return null;
        if (fileType != FileType.ANY && fileType != fileInfo.type)
            return null;
        return fileInfo;
    }

    /**
     * Extracted means the recorded version matches, the file exists, and its bytes equal the
     * packaged asset. The byte check runs at most once per asset per process, cached in
     * checkedAssets. If the check throws, the file still counts as extracted.
     */
    private boolean isExtracted(FileInfo fileInfo) {
        SharedPreferences prefs = getPrefs();
        int currentVersion = prefs.getInt(fileInfo.name, -1);
        int desiredVersion = fileInfo.version;
        if (currentVersion != desiredVersion)
            return false;
        File file = resolveFile(fileInfo);
        if (file == null || !file.exists())
            return false;
        // Already compared against the asset in this process
        if (checkedAssets.contains(fileInfo.name))
            return true;
        try {
            InputStream assetIs = context.getAssets().open(fileInfo.name);
            FileInputStream fileIs = new FileInputStream(file);
            if (!streamsEqual(assetIs, fileIs))
                return false;
            checkedAssets.add(fileInfo.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Deletes the old file so a fresh one is written, then copies in 4096-byte chunks. On success
     * the asset is marked as checked, since the content now matches.
     */
    private File extractAsset(FileInfo fileInfo) {
        File file = resolveFile(fileInfo);
        try {
            file.delete();
            FileOutputStream destination = new FileOutputStream(file);
            InputStream source = context.getAssets().open(fileInfo.name);
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = source.read(buffer)) != -1)
                destination.write(buffer, 0, len);
            destination.flush();
            destination.close();
            checkedAssets.add(fileInfo.name);
            return file;
        } catch (Exception e) {
            return file;
        }
    }

    /**
     * commit() writes synchronously, so another process taking the lock afterwards sees the new
     * version.
     */
    private void recordVersion(FileInfo fileInfo) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(fileInfo.name, fileInfo.version);
        editor.commit();
    }

    public static String readJson(String name) {
        synchronized (ResourceUnpacker.class) {
            return getInstance().readAssetText(FileType.JSON, name);
        }
    }

    public static String getLibraryPath(String name) {
        synchronized (ResourceUnpacker.class) {
            File libFile = getInstance().getOrExtract(FileType.ELF, name);
            return libFile.getAbsolutePath();
        }
    }

    public static SQLiteDatabase openDatabase(String name) {
        synchronized (ResourceUnpacker.class) {
            File dbFile = getInstance().getOrExtract(FileType.DATABASE, name);
            // Writes through this handle make the file differ from the asset. In a later process
            // the content check in isExtracted then re-extracts it over those writes.
            return SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public static void loadLibrary(String libName) {
        synchronized (ResourceUnpacker.class) {
            // Maps a bare name to the platform file name, e.g. "foo" to "libfoo.so" on Android.
            String realName = System.mapLibraryName(libName);
            File libFile = getInstance().getOrExtract(FileType.ELF, realName);
            System.load(libFile.getAbsolutePath());
        }
    }

    public static boolean isJsonCurrent(String name) {
        synchronized (ResourceUnpacker.class) {
            return getInstance().isUpToDate(FileType.JSON, name);
        }
    }

    /**
     * Reads straight from the packaged assets, not from disk. Line breaks are dropped when lines
     * are joined. Returns null for an unregistered name or on any read error.
     */
    private String readAssetText(FileType fileType, String name) {
        FileLocker locker = new FileLocker(lockFile, true);
        try {
            FileInfo fileInfo = findEntry(fileType, name);
            if (fileInfo == null)
                return null;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        context.getAssets().open(name), "UTF-8"));
                String temp;
                StringBuffer sb = new StringBuffer();
                while ((temp = br.readLine()) != null)
                    sb.append(temp);
                String content = sb.toString();
                return content;
            } catch (Exception e) {
                return null;
            }
        } finally {
            locker.unlock();
        }
    }

    /**
     * Records the registry version, so isJsonCurrent reports true until the registry version
     * changes.
     */
    public static void markJsonCurrent(String name) {
        synchronized (ResourceUnpacker.class) {
            getInstance();
            FileInfo fileInfo = findEntry(FileType.JSON, name);
            if (fileInfo != null) {
                ResourceUnpacker unpacker = getInstance();
                FileLocker locker = new FileLocker(unpacker.lockFile, true);
                try {
                    unpacker.recordVersion(fileInfo);
                } finally {
                    locker.unlock();
                }
            }
        }
    }

    /**
     * The value comes from the registry entry; nothing on disk is read.
     */
    public static String getResourceValue(String key) {
        synchronized (ResourceUnpacker.class) {
            getInstance();
            FileInfo fileInfo = findEntry(FileType.ANY, key);
            if (fileInfo != null)
                return fileInfo.value;
            return null;
        }
    }

    /**
     * Only resolves the path: nothing is extracted and no lock is taken. Types without a directory
     * give null.
     */
    public static File getAnyFile(String name) {
        getInstance();
        FileInfo fileInfo = findEntry(FileType.ANY, name);
        if (fileInfo != null)
            return getInstance().resolveFile(fileInfo);
        return null;
    }

    public static File getRawFile(String name) {
        synchronized (ResourceUnpacker.class) {
            return getInstance().getOrExtract(FileType.RAW, name);
        }
    }
}
