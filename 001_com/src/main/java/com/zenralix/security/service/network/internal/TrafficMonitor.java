package com.zenralix.security.service.network.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.network.MobileDataController;

import java.io.File;
import java.util.Calendar;

/**
 * Counts mobile and Wi-Fi traffic and broadcasts counters. Work runs on the main looper via
 * TrafficHandler messages 0 to 4.
 */
public final class TrafficMonitor implements SettingListener {
    private static final String TRAFFIC_COUNTER_ACTION = "com.zenralix.security.intent.traffic_counter";
    private static final String TRAFFIC_MONITOR_STATUS_ACTION = "com.zenralix.security.intent.traffic_monitor_status";
    // Sorted network types counted as mobile traffic
    static final int[] MOBILE_TYPES = {0, 2, 3, 4, 5};
    /**
     * Milliseconds between message-2 runs while a network is up.
     */
    static final long TIME_INTERVAL = 5000;
    BroadcastManager broadcaster;
    ConnectivityManager connectivityManager;
    Context context;
    private boolean discountEnabled;
    private long discountStart;
    private long discountEnd = 0;
    private float discountRate;
    private boolean enabled = false;
    private boolean monitoring = false;
    /**
     * -1 means no baseline yet; the first billing check only stores usage, so the 90% alert needs
     * a later crossing.
     */
    long lastUsage = -1;
    private MobileDataController dbHelper = null;
    private TrafficFloatWindow notifier = null;
    private BroadcastReceiver connectivityReceiver = new ConnectivityChangeReceiver(this);
    TrafficRecorder store = null;
    NetworkType networkType = null;
    InterfaceInfo networkSnapshot = null;
    TrafficTotals lastDelta = null;
    long todayTraffic = 0;
    long previousTraffic = 0;
    TrafficCounters totals = null;
    private SparseArray uidTraffic = null;
    Handler handler = new TrafficHandler(this, Looper.getMainLooper());

    // Parses "HH:mm" into today's calendar, falling back to 23:00
    private static Calendar parseTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            String[] split = time.split(":");
            // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE; seconds and milliseconds keep the
            // current time. Null, a missing colon or non-numeric text falls back to 23:00. The
            // calendar is lenient, so "25:00" rolls into 01:00 the next day.
            calendar.set(11, Integer.parseInt(split[0]));
            calendar.set(12, Integer.parseInt(split[1]));
        } catch (Exception e) {
            calendar.set(11, 23);
            calendar.set(12, 0);
        }
        return calendar;
    }

    final void loadDiscountSettings() {
        this.discountEnabled = SettingsStore.getBoolean2("traffic_discount");
        this.discountRate = SettingsStore.getFloat2("traffic_discount_rate");
        this.discountStart = parseTime(SettingsStore.getString2("traffic_discount_start")).getTimeInMillis();
        this.discountEnd = parseTime(SettingsStore.getString2("traffic_discount_end")).getTimeInMillis();
        // A window that crosses midnight, e.g. 23:00 to 07:00, gets its end moved to 07:00 the
        // next day so end is after start. Equal start and end stay a zero-length window.
        if (this.discountEnd < this.discountStart) {
            this.discountEnd += 86400000L;
        }
    }

    /**
     * Setting 0, 1 and 2 mean 3 days, 7 days and 1 day; any other value disables auto-update.
     * Example: 1-day period, last send 10 h ago, so it fires in 14 h. Already overdue sends now. A
     * last send time in the future, as after a clock change, waits one full period. Any pending
     * message 4 is removed first, so at most one is queued.
     */
    private void scheduleUpdate() {
        long period;
        int periodSetting = SettingsStore.getInt2("traffic_auto_update_period");
        switch (periodSetting) {
            case 0:
                period = 259200000;
                break;
            case 1:
                period = 604800000;
                break;
            case 2:
                period = 86400000L;
                break;
            default:
                period = 0;
                break;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastSendTime = SettingsStore.getLong2("traffic_send_time");
        this.handler.removeMessages(4);
        if (period != 0) {
            if (currentTimeMillis - lastSendTime > period) {
                this.handler.sendMessage(this.handler.obtainMessage(4));
                return;
            }
            if (currentTimeMillis > lastSendTime) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(4), period - (currentTimeMillis - lastSendTime));
            } else {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(4), period);
            }
        }
    }

    /**
     * The status broadcast (false) and auto-update scheduling happen here, before start() is
     * called.
     */
    TrafficMonitor(Context context, TrafficRecorder recorder) {
        this.context = context;
        this.previousTraffic = 0L;
        this.monitoring = false;
        this.enabled = false;
        this.store = recorder;
        this.broadcaster = BroadcastManager.getInstance();
        this.dbHelper = new MobileDataController(context);
        this.totals = new TrafficCounters();
        this.uidTraffic = new SparseArray();
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Intent intent = new Intent(TRAFFIC_MONITOR_STATUS_ACTION);
        intent.putExtra("status", this.monitoring);
        this.broadcaster.sendOrdered(intent);
        scheduleUpdate();
        this.notifier = new TrafficFloatWindow(context);
    }

    public final void start() {
        if (!this.monitoring) {
            this.networkType = NetworkType.NONETWORK;
            this.monitoring = true;
            // Hands the receiver a synthetic connectivity change so the current state is handled
            // right away, not at the first system broadcast.
            this.connectivityReceiver.onReceive(this.context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction("android.intent.action.DATE_CHANGED");
            this.context.registerReceiver(this.connectivityReceiver, intentFilter);
            loadDiscountSettings();
            SettingsStore.addListener(this);
            Intent intent = new Intent(TRAFFIC_MONITOR_STATUS_ACTION);
            intent.putExtra("status", this.monitoring);
            this.broadcaster.sendOrdered(intent);
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override // com.zenralix.security.SettingListener
    public final void onSettingChanged(SettingEntry entry) {
        // Plan, billing day or adjustment changed: restart messages 1, 2 and 3 at once. Removing
        // the pending ones first keeps only one copy of each polling loop.
        if (entry.matchesKey("TrafficAdjust") || entry.matchesKey("TrafficBillingDay") || entry.matchesKey("TrafficDataPlan")) {
            this.handler.removeMessages(1);
            this.handler.obtainMessage(1).sendToTarget();
            this.handler.removeMessages(2);
            this.handler.obtainMessage(2).sendToTarget();
            this.handler.removeMessages(3);
            this.handler.obtainMessage(3).sendToTarget();
            if (entry.matchesKey("TrafficDataPlan")) {
                Intent intent = new Intent(TRAFFIC_COUNTER_ACTION);
                intent.putExtra("todayMobileTraffic", this.todayTraffic);
                intent.putExtra("totalMobileTraffic", this.previousTraffic + this.todayTraffic);
                this.broadcaster.sendOrdered(intent);
                return;
            }
            return;
        }
        if (entry.matchesKey("traffic_discount") || entry.matchesKey("traffic_discount_rate") || entry.matchesKey("traffic_discount_start") || entry.matchesKey("traffic_discount_end")) {
            loadDiscountSettings();
        } else if (entry.matchesKey("traffic_auto_update_period") || entry.matchesKey("traffic_send_time")) {
            scheduleUpdate();
        }
    }

    public final void stop() {
        if (this.monitoring) {
            SettingsStore.removeListener(this);
            this.context.unregisterReceiver(this.connectivityReceiver);
            // Message 4 is left queued, so a scheduled auto-update still fires after stop.
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            this.monitoring = false;
            Intent intent = new Intent(TRAFFIC_MONITOR_STATUS_ACTION);
            intent.putExtra("status", this.monitoring);
            this.broadcaster.sendOrdered(intent);
        }
    }

    public final boolean isMonitoring() {
        return this.monitoring;
    }

    public final void reportTraffic() {
        // Usage is scaled by the discount rate only when the discount is enabled; otherwise the
        // factor is 1.0.
        this.store.recordGlobalTraffic(this.totals, this.discountEnabled ? this.discountRate : 1.0f);
        long todayUsage = this.store.getGlobalTraffic().getCellRx() + this.store.getGlobalTraffic().getCellTx();
        if (this.todayTraffic != todayUsage) {
            this.todayTraffic = todayUsage;
            Intent intent = new Intent(TRAFFIC_COUNTER_ACTION);
            intent.putExtra("todayMobileTraffic", this.todayTraffic);
            intent.putExtra("totalMobileTraffic", this.previousTraffic + this.todayTraffic);
            this.broadcaster.sendOrdered(intent);
            return;
        }
        if (this.broadcaster.register(null, TRAFFIC_COUNTER_ACTION) == null) {
            Intent intent = new Intent(TRAFFIC_COUNTER_ACTION);
            intent.putExtra("todayMobileTraffic", this.todayTraffic);
            intent.putExtra("totalMobileTraffic", this.previousTraffic + this.todayTraffic);
            this.broadcaster.sendOrdered(intent);
        }
    }

    public final void scanUidStats() {
        try {
            // list() returns null when the directory is missing; the outer catch absorbs that, and
            // the known uids are still updated. Non-numeric names are skipped. Uids are only ever
            // added, never removed.
            for (String name : new File("/proc/uid_stat").list()) {
                try {
                    int uid = Integer.parseInt(name);
                    if (this.uidTraffic.indexOfKey(uid) < 0) {
                        this.uidTraffic.append(uid, new TrafficCounters());
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
        }
        TrafficStatsUtils.updateUidStats(this.uidTraffic);
        this.store.recordUidTraffic(this.uidTraffic, this.networkType);
    }

    /**
     * Each handler case removes its own pending message first, so this forces an immediate run
     * without starting a second loop.
     */
    public final void requestRefresh() {
        this.handler.sendEmptyMessage(2);
        this.handler.sendEmptyMessage(3);
    }
}
