/*
 * Runs a looper thread with a ReportHandler and keeps the monitor's per-day state in files named
 * by eight-digit day number with a .hbt suffix. run loads the current day's file into
 * service.state and assigns the handler before releasing readyLatch. uploadReport appends an
 * identity entry and a device snapshot to the state and rewrites that day's file. flushReports
 * passes matching files to AnonymousReporter, deletes them and clears the in-memory state.
 */
package com.zenralix.security.service.messages;

import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.report.AnonymousReporter;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.HexUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

final class ReportWriterThread extends Thread
{
    final UserActivityMonitor service;
    /**
     * Device id hash, computed on the first upload and reused afterwards.
     */
    private String cachedHash;
    
    ReportWriterThread(final UserActivityMonitor service) {
        super();
        this.cachedHash = null;
        this.service = service;
    }
    
    /**
     * The day number is the ms clock divided by 86,400,000; day 19000 reads 00019000.hbt. Read
     * failures are ignored, and an existing state is kept, while a null one becomes an empty
     * builder.
     */
    final void loadCache() {
        try {
            final long n = System.currentTimeMillis() / 86400000L;
            final File file = new File(String.format("%s/%08d%s", CommonUtils.getInfoDir(this.service.context), n, ".hbt"));
            if (file.exists()) {
                final FileInputStream stream = new FileInputStream(file);
                try {
                    this.service.state = ServiceConfig.newBuilder().a(stream);
                }
                finally {
                    stream.close();
                }
                this.service.state.buildPartial();
            }
        }
        catch (Exception ex) {
        } finally {
        	if (this.service.state == null) {
        		this.service.state = ServiceConfig.newBuilder();
        	}
        }
    }
    
    // Makes sure the state exists and has a counter slot for every tracked click.
    static void ensureCounters(final ReportWriterThread thread) {
        if (thread.service.state == null) {
            thread.loadCache();
        }
        // Counters are only appended: with 100 present, five zeros are added; with 105 or more,
        // none.
        for (int i = thread.service.state.getCount(); i < 105; ++i) {
            thread.service.state.addCount(0);
        }
    }
    
    // Hands stored .hbt files to the reporter; files of the current day are kept unless all is set.
    static void flushReports(final ReportWriterThread thread, final boolean all) {
        try {
            final long n = System.currentTimeMillis() / 86400000L;
            final String string = String.format("%08d", n);
            // A state with no day or a different day is first written out through uploadReport,
            // before the directory is scanned.
            if (!thread.service.state.hasDay() || thread.service.state.getDay() != n) {
                thread.uploadReport();
            }
            String s;
            // When LBEApplication.newInstall or .versionChanged is set, the prefix "00000000" matches no later day's
            // file, so today's file is flushed too.
            if (!LBEApplication.newInstall && !LBEApplication.versionChanged) {
                s = string;
            }
            else {
                s = "00000000";
            }
            final File dir = new File(CommonUtils.getInfoDir(thread.service.context));
            if (dir.exists() && dir.isDirectory()) {
                for (final File file : dir.listFiles(new HbtFileFilter(thread))) {
                    // Example: with prefix 00019000, file 00018999.hbt is flushed, while
                    // 00019000.hbt is kept unless all is true.
                    if (!file.getName().startsWith(s) || all) {
                        final FileInputStream stream = new FileInputStream(file);
                        final ServiceConfigBuilder config;
                        try {
                            config = ServiceConfig.newBuilder().a(stream);
                        }
                        catch (Exception ex2) {
                            // An unreadable file is removed so it does not hold back later files.
                            file.delete();
                            continue;
                        }
                        finally {
                            stream.close();
                        }
                        AnonymousReporter.getInstance().addRecord(config.buildPartial());
                        // Deleting after handing over keeps a file from being reported twice. An
                        // exception after parsing stops the loop, and the remaining files wait for
                        // a later flush.
                        file.delete();
                    }
                }
            }
            // A null state makes the next click reload the current day's file through
            // ensureCounters.
            thread.service.state = null;
        }
        catch (Exception ex) {
        }
    }
    
    /**
     * Returns false when the state's day is today after writing; returns true when a past day's
     * state was saved and reset, or when anything throws.
     */
    final boolean uploadReport() {
        try {
            final long n = System.currentTimeMillis() / 86400000L;
            // A state without a day is stamped with today, so its data goes into today's file.
            if (!this.service.state.hasDay()) {
                this.service.state.setDay(n);
            }
            final File file = new File(String.format("%s/%08d%s", CommonUtils.getInfoDir(this.service.context), this.service.state.getDay(), ".hbt"));
            
            final TelephonyManager telephonyManager = (TelephonyManager)this.service.context.getSystemService("phone");
            if (this.cachedHash == null) {
                try {
                    this.cachedHash = HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(CommonUtils.getDeviceId2(this.service.context).getBytes())).toUpperCase();
                }
                catch (Exception ex3) {
                    this.cachedHash = CommonUtils.getDeviceId2(this.service.context);
                }
            }
            // Each call appends one entry and one scan result, so repeated uploads on the same day
            // grow the stored state.
            final ReportEntryBuilder reportEntryBuilder = ReportEntry.newBuilder();
            reportEntryBuilder.setName(this.cachedHash);
            reportEntryBuilder.setValue(this.service.context.getPackageName());
            reportEntryBuilder.setCount(CommonUtils.versionToCode(LBEApplication.versionName));
            reportEntryBuilder.setExtra(LBEApplication.channel);
            this.service.state.addEntry(reportEntryBuilder.build());
            
            final ScanResultBuilder2 scanResultBuilder = ScanResult2.newBuilder();
            scanResultBuilder.setLabel(telephonyManager.getSimCountryIso());
            scanResultBuilder.setMd5(telephonyManager.getNetworkCountryIso());
            scanResultBuilder.setPath(Locale.getDefault().getLanguage());
            scanResultBuilder.setSignature(scanResultBuilder.getPath());
            scanResultBuilder.setVendor(CommonUtils.getNetworkTypeName(this.service.context, telephonyManager));
            scanResultBuilder.setDescription(String.valueOf(Build.MANUFACTURER) + "," + Build.MODEL);
            scanResultBuilder.setCategory(Build.ID);
            scanResultBuilder.setVersion(telephonyManager.getNetworkOperatorName());
            scanResultBuilder.setSeverity(Build.VERSION.SDK_INT);
            this.service.state.addScanResult(scanResultBuilder.build());
            
            // The file is rewritten with the whole state rather than appended to.
            final FileOutputStream out = new FileOutputStream(file);
            try {
                this.service.state.build().a(out);
            }
            finally {
                out.close();
            }
            this.service.state.buildPartial();
            // On the same day the state stays in memory for further additions; for a past day it
            // is reset after being saved, and ReportHandler then flushes at once.
            if (this.service.state.getDay() == n) {
                return false;
            }
            this.service.state.reset();
            return true;
        }
        catch (Exception ex2) {
            // Failure also returns true, which makes ReportHandler flush immediately.
            return true;
        }
    }
    
    @Override
    public final void run() {
        this.loadCache();
        // Looper.prepare must come before the handler is created, because the handler binds to
        // this thread's looper.
        Looper.prepare();
        this.service.handler = new ReportHandler(this);
        // The count-down comes after the handler is assigned, so a thread blocked on readyLatch
        // proceeds with the handler already set.
        this.service.readyLatch.countDown();
        // Processes messages until message 0 quits the looper.
        Looper.loop();
    }
}
