/*
 * Collects scan reports and behaviour records into two size-capped files in the app's cache
 * directory and uploads them later. addInfo and addRecord append to those files and register
 * ConnectivityReceiver, which calls upload once a suitable connection appears. ReportCallback then
 * either applies the server's reply or, on failure, merges the sent payload back into the files.
 * Only the service process gets an instance, and addInfo, addRecord and ReportCallback rewrite the
 * files while holding the instance lock.
 */
package com.zenralix.security.service.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.messages.ScanReport;
import com.zenralix.security.service.messages.ScanResult;
import com.zenralix.security.service.messages.ScanResultBuilder;
import com.zenralix.security.service.messages.ServiceConfig;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.utility.UploadThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AnonymousReporter {
    /**
     * Tracks whether the connectivity receiver is registered, so it is registered at most once and
     * unregistered only while it is registered.
     */
    private boolean            registered;
    Context                    context;
    ConnectivityManager        connectivityManager;
    private BroadcastReceiver  receiver;
    /**
     * Holds pending scan reports as one serialized ScanResult; hbtFile holds behaviour records in
     * the same form.
     */
    File                       infoFile;
    File                       hbtFile;

    private static AnonymousReporter instance;

    private AnonymousReporter(Context context) {
        this.context = context;
        this.receiver = new ConnectivityReceiver(this);
        this.connectivityManager = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Creates the cache subdirectory of the files directory when it is missing.
        File dir = new File(context.getFilesDir() + "/cache");
        if (!dir.exists()) {
            dir.mkdir();
        }
        this.infoFile = new File(dir, "cache.inf");
        this.hbtFile = new File(dir, "cache.hbt");
    }

    public static AnonymousReporter getInstance() {
        synchronized (AnonymousReporter.class) {
            // Returns null in any other process, so callers outside the service process must check
            // for null.
            if (!LBEApplication.isServiceProcess())
                return null;
            if (instance == null) {
                instance = new AnonymousReporter(LBEApplication.getInstance());
            }
            return instance;
        }
    }

    // Serializes the pending reports (zipped when large) and posts them to the report server.
    static void upload(AnonymousReporter reporter, ScanResultBuilder builder) {
        if (builder != null) {
            ScanResult result = builder.build();
            ByteArrayOutputStream bus;
            boolean compress;
            UploadThread thread;
            try {
                bus = new ByteArrayOutputStream();
                // Payloads over 4096 serialized bytes are zipped as a single entry; smaller ones
                // are sent raw, and the file part's name says which form it is.
                if (result.getSerializedSize() > 4096) {
                    compress = true;
                    ZipOutputStream zos = new ZipOutputStream(bus);
                    zos.putNextEntry(new ZipEntry("UploadPackage"));
                    result.writeTo(zos);
                    // finish writes the zip trailer into the buffer without closing it, so bus can
                    // still be read below.
                    zos.finish();
                    zos.flush();
                } else {
                    result.writeTo(bus);
                    compress = false;
                }
                // The callback keeps the unzipped result, so it can be cached again if the upload
                // fails.
                thread = new UploadThread(reporter.context, new URL(
                        "http://www.security-vendor.example/application_service2/report.action"),
                        new ReportCallback(reporter, result));
            } catch (Exception e) {
                // Nothing is uploaded or cached again when serialization or thread setup throws.
                return;
            }
            int combinedFlags;
            try {
                combinedFlags = PluginManager.getInstance().getCombinedFlags();
            } catch (Exception e) {
                // Without plugin flags, the identity part carries only the fixed bits ORed in
                // below.
                combinedFlags = 0;
            }
            try {
                thread.addPart("uuid", "uuid",
                        ReportUtils.buildReportBytes(reporter.context, combinedFlags | 0x603));
                // Add payload
                thread.addPart("file", compress ? "upload.zip" : "upload", bus.toByteArray());
                // Starts the upload; ReportCallback was given to the thread as its listener above.
                thread.start();
            } catch (Exception e) {
            }
        }
    }

    private void registerConnectivity() {
        synchronized (this) {
            // Registration happens once; later reports that arrive while registered only rewrite
            // the files.
            if (!registered) {
                registered = true;
                try {
                    context.registerReceiver(this.receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                } catch (Exception e) {
                }
            }
        }
    }

    final void unregisterConnectivity() {
        synchronized (this) {
            if (this.registered) {
                this.registered = false;
                try {
                    this.context.unregisterReceiver(this.receiver);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 添加扫描信息
     */
    public final void addInfo(ScanReport scanner) {
        // Nothing is recorded while the anonymous report setting is off.
        if (!SettingsStore.getBoolean2("enable_anonymous_report")) {
            return;
        }

        synchronized (this) {
            try {
                ScanResultBuilder builder = null;
                if (this.infoFile.exists()) {
                    // Merges the existing file first, so the new report is appended to the pending
                    // ones.
                    builder = ScanResult.newBuilder().mergeFrom(new FileInputStream(this.infoFile));
                } else {
                    builder = ScanResult.newBuilder();
                }
                builder.addItem(scanner);

                // Limit file size to 64KB
                ScanResult result = builder.build();
                // Removes items one at a time until the serialized size fits, and stops if none
                // are left; which item removeItem drops is decided by ScanResultBuilder.
                while (result.getSerializedSize() > 65536) {
                    ScanResultBuilder b = result.toBuilder();
                    if (b.getItemsCount() == 0)
                        break;
                    b.removeItem();
                    result = b.build();
                }

                // The whole file is rewritten with the trimmed result.
                OutputStream stream = new FileOutputStream(this.infoFile);
                result.writeTo(stream);
                stream.close();
            } catch (Exception e) {
            }
        }
        // Registering after every add makes sure a later connectivity change triggers the upload.
        registerConnectivity();
    }

    /**
     * 添加行为记录
     */
    public final void addRecord(ServiceConfig record) {
        if (!SettingsStore.getBoolean2("enable_anonymous_report")) {
            return;
        }
        synchronized (this) {
            try {
                ScanResultBuilder builder = null;
                if (this.hbtFile.exists()) {
                    builder = ScanResult.newBuilder().mergeFrom(new FileInputStream(this.hbtFile));
                } else {
                    builder = ScanResult.newBuilder();
                }
                // Follows the same flow as addInfo, but on hbtFile and with extras instead of
                // items.
                builder.addExtra(record);

                // Limit hbt file size to 64KB
                ScanResult result = builder.build();
                while (result.getSerializedSize() > 65536) {
                    ScanResultBuilder b = result.toBuilder();
                    if (b.getExtrasCount() == 0)
                        break;
                    b.removeExtra();
                    result = b.build();
                }

                OutputStream stream = new FileOutputStream(this.hbtFile);
                result.writeTo(stream);
                stream.close();
            } catch (Exception e) {
            }
        }
        registerConnectivity();
    }
}
