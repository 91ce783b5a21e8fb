/*
 * Creates a single instance in the service process. The constructor starts a worker thread and
 * registers one receiver for a set of app-internal actions and one for system connectivity
 * changes. It then blocks until readyLatch is released. ConnectivityReceiver and queueReport post
 * messages to handler. The static helpers copy an AppRecord into a MarkNumberRequest and turn such
 * a request back into an AppRecord builder appended to a ScanReportBuilder.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;

public final class ReportManager
{
    private BroadcastReceiver connectivityReceiver;
    Context context;
    /**
     * 600,000 ms, which is ten minutes.
     */
    static int intervalMs;
    /**
     * Replaced from SettingsStore when the instance is constructed.
     */
    static long firstRunTime = 0L;
    /**
     * Bit values 1, 2, 4 and 8, the same numbers ReportEntry uses for name, value, count and
     * extra.
     */
    static int FLAG_NAME;
    static int FLAG_VALUE;
    static int FLAG_COUNT;
    static int FLAG_EXTRA;
    private static ReportManager instance;
    Handler handler;
    private BroadcastReceiver packageReceiver;
    /**
     * Count of one; the constructor waits on it and then drops the reference.
     */
    CountDownLatch readyLatch;
    Thread worker;
    
    static {
        ReportManager.intervalMs = 600000;
        ReportManager.firstRunTime = 0L;
        ReportManager.FLAG_NAME = 1;
        ReportManager.FLAG_VALUE = 2;
        ReportManager.FLAG_COUNT = 4;
        ReportManager.FLAG_EXTRA = 8;
        ReportManager.instance = null;
    }
    
    private ReportManager(final Context context) {
        this.connectivityReceiver = (BroadcastReceiver)new ConnectivityReceiver(this);
        this.handler = null;
        this.worker = new CacheSyncThread(this);
        this.packageReceiver = (BroadcastReceiver)new IntentReceiver2(this);
        this.context = context;
        ReportManager.firstRunTime = com.zenralix.security.SettingsStore.getLong2("firstruntime");
        this.readyLatch = new CountDownLatch(1);
        // The worker is started before the receivers are registered and before the wait below.
        this.worker.start();
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.intent.package_add");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.intent.package_remove");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.intent.package_permission");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.intent.av.scan.update");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.info.sysdisable");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.info.sysenable");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.info.spamsms");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.info.falsesms");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.info.keyword");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.intent.test");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.action_report_adware_event");
        com.zenralix.security.service.manager.BroadcastManager.getInstance().register(this.packageReceiver, "com.zenralix.security.mark_number");
        // Registered on the context for the system connectivity action, unlike the app-internal
        // actions above.
        context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        try {
            // An interrupt or other exception ends the wait early and is ignored, so construction
            // continues either way.
            this.readyLatch.await();
        }
        catch (Exception ex) {}
        this.readyLatch = null;
    }
    
    /**
     * Returns null outside the service process (LBEApplication.isServiceProcess()); otherwise the instance is created once.
     * Construction waits for the worker while holding the class lock, so concurrent callers wait
     * as well.
     */
    public static ReportManager getInstance() {
    	synchronized (ReportManager.class) {
            if (com.zenralix.security.LBEApplication.isServiceProcess()) {
                if (ReportManager.instance == null) {
                	ReportManager.instance = new ReportManager(com.zenralix.security.LBEApplication.getInstance());
                }
                return ReportManager.instance;
            }
            return null;
        }
    }
    
    /**
     * Copies the fields of a stored mark-number record into a request; null in gives null out.
     */
    static MarkNumberRequest toSnapshot(final ReportManager manager, final AppRecord entry) {
        if (entry == null) {
            return null;
        }
        final MarkNumberRequest snapshot = new MarkNumberRequest(manager, (byte) 0);
        snapshot.number = entry.getPackageName();
        snapshot.type = entry.getName();
        snapshot.id = entry.getFlags();
        snapshot.count = entry.getVersionCode();
        // The vendor is stored as its number and turned back with ChannelType.fromNumber in
        // addSnapshot.
        snapshot.provider = entry.getVendor().getNumber();
        snapshot.duration = entry.getInstallTime();
        return snapshot;
    }
    
    /**
     * Does nothing if either argument is null. The signature is always set to "".
     */
    static void addSnapshot(final ScanReportBuilder list, final MarkNumberRequest snapshot) {
        if (list != null && snapshot != null) {
            AppRecordBuilder builder;
            if (snapshot == null) {
                builder = null;
            }
            else {
                // Fields return under the same pairing toSnapshot used; for example, number
                // becomes packageName and count becomes versionCode.
                builder = AppRecord.newBuilder();
                builder.setVersionCode(snapshot.count);
                builder.setPackageName(snapshot.number);
                builder.setFlags(snapshot.id);
                builder.setName(snapshot.type);
                builder.setSignature("");
                builder.setVendor(ChannelType.fromNumber(snapshot.provider));
                builder.setInstallTime(snapshot.duration);
            }
            if (builder != null) {
                list.addRecord(builder);
            }
        }
    }
    
    /**
     * Posts message 11 with a PackageChangeEvent built from s, 128 and b; a null handler makes
     * this throw NullPointerException.
     */
    public final void queueReport(final String s, final boolean b) {
        this.handler.obtainMessage(11, new PackageChangeEvent(this, s, 128, b)).sendToTarget();
    }
}
