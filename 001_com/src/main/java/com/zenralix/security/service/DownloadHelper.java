package com.zenralix.security.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.download.DownloadExtras;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.service.plugin.PluginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the queued downloads (run by SecurityService between start and stop) and hands each
 * finished file on by its lbe_download_type: 1 the app and 6 an alternative package to the system
 * installer, 2 virus pattern and 3 adware pattern to TaskService, 4 and 5 plugin packages to
 * PluginManager. Also the shared helpers for the download folder
 * (<external storage>/com.zenralix.security/download) and the "already downloading" checks.
 */
public final class DownloadHelper {
    private static DownloadManagerWrapper downloadManager;

    private final Context context;
    private HandlerThread thread;
    private Handler handler;
    private ContentObserver observer;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManagerWrapper getDownloadManager() {
        if (downloadManager == null)
            downloadManager = new DownloadManagerWrapper(LBEApplication.getInstance());
        return downloadManager;
    }

    /** Downloads need mounted external storage and a connected network. */
    public static boolean canDownload(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The file a download of this name goes to; create makes its folder. */
    public static File getDownloadFile(String name, boolean create) {
        File dir = new File(Environment.getExternalStorageDirectory(), "com.zenralix.security/download");
        if (create)
            dir.mkdirs();
        return new File(dir, name);
    }

    public static Uri getDownloadUri(String name, boolean create) {
        return Uri.fromFile(getDownloadFile(name, create));
    }

    /** Whether a download of this url is pending, running or paused. */
    public static boolean isUrlDownloading(String url) {
        return isActive("uri", url);
    }

    /** Whether a download into this file (its path or file uri) is pending, running or paused. */
    public static boolean isFileDownloading(String file) {
        String uri = file.startsWith("file:") ? file : Uri.fromFile(new File(file)).toString();
        return isActive("hint", uri);
    }

    private static boolean isActive(String column, String value) {
        Cursor c = null;
        try {
            c = getDownloadManager().query(new DownloadQuery());
            int col = c.getColumnIndexOrThrow(column);
            int status = c.getColumnIndexOrThrow("status");
            while (c.moveToNext()) {
                int s = c.getInt(status);
                if (value.equals(c.getString(col)) && (s == DownloadManagerWrapper.STATUS_PENDING
                        || s == DownloadManagerWrapper.STATUS_RUNNING || s == DownloadManagerWrapper.STATUS_PAUSED))
                    return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null)
                c.close();
        }
    }

    /** Starts fetching: every pending download now and whenever the list changes. */
    public void start() {
        thread = new HandlerThread("downloads");
        thread.start();
        handler = new Handler(thread.getLooper());
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                runPending();
            }
        };
        context.getContentResolver().registerContentObserver(DownloadManagerWrapper.CONTENT_URI, true, observer);
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPending();
            }
        });
    }

    public void stop() {
        if (observer != null)
            context.getContentResolver().unregisterContentObserver(observer);
        if (thread != null)
            thread.quit();
        observer = null;
        thread = null;
    }

    private void runPending() {
        Cursor c = null;
        try {
            c = getDownloadManager().query(new DownloadQuery());
            while (c.moveToNext()) {
                if (c.getInt(c.getColumnIndexOrThrow("status")) != DownloadManagerWrapper.STATUS_PENDING)
                    continue;
                fetch(c.getLong(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("uri")),
                        c.getString(c.getColumnIndexOrThrow("hint")), c.getInt(c.getColumnIndexOrThrow("overwrite")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("resumable")) != 0,
                        new DownloadExtras(c.getBlob(c.getColumnIndexOrThrow("download_extra"))));
            }
        } catch (Exception e) {
        } finally {
            if (c != null)
                c.close();
        }
    }

    private void fetch(long id, String url, String hint, boolean overwrite, boolean resumable, DownloadExtras extras) {
        DownloadManagerWrapper manager = getDownloadManager();
        File target = hint != null ? new File(Uri.parse(hint).getPath())
                : getDownloadFile(Uri.parse(url).getLastPathSegment(), true);
        ContentValues values = new ContentValues();
        values.put("status", DownloadManagerWrapper.STATUS_RUNNING);
        values.put("local_uri", Uri.fromFile(target).toString());
        if (!manager.update(id, values))
            return;
        if (target.exists() && !resumable) {
            if (!overwrite) {
                fail(id, 1009);
                return;
            }
            target.delete();
        }
        long have = resumable && target.exists() ? target.length() : 0L;
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            if (target.getParentFile() != null)
                target.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0)
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code != 200 && code != 206) {
                fail(id, 1002);
                return;
            }
            if (code == 200)
                have = 0L;
            long total = conn.getContentLength() < 0 ? -1L : have + conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(target, have > 0);
            byte[] buf = new byte[8192];
            long done = have;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                values = new ContentValues();
                values.put("bytes_so_far", done);
                values.put("total_size", total);
                if (!manager.update(id, values))
                    return;
            }
            out.close();
            out = null;
            values = new ContentValues();
            values.put("status", DownloadManagerWrapper.STATUS_SUCCESSFUL);
            values.put("total_size", done);
            manager.update(id, values);
            completed(id, target, extras);
        } catch (java.io.IOException e) {
            fail(id, 1004);
        } catch (Exception e) {
            fail(id, 1001);
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (Exception e) {
            }
            if (conn != null)
                conn.disconnect();
        }
    }

    private void fail(long id, int reason) {
        ContentValues values = new ContentValues();
        values.put("status", DownloadManagerWrapper.STATUS_FAILED);
        values.put("reason", reason);
        getDownloadManager().update(id, values);
    }

    private void completed(long id, File file, DownloadExtras extras) {
        switch (extras.getInt("lbe_download_type")) {
        case 1:
        case 6:
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            break;
        case 2:
            TaskService.startVirusPatternUpdate(context, file.getAbsolutePath());
            break;
        case 3:
            TaskService.startAdwareUpdate(context, file.getAbsolutePath());
            break;
        case 4:
        case 5:
            PluginManager.getInstance().handleDownloadCompletion(
                    new Intent().putExtra("com.zenralix.security.intent.extra_download_id", id));
            break;
        default:
            break;
        }
    }
}
