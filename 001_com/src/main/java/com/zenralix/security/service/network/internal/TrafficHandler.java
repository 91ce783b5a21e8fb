package com.zenralix.security.service.network.internal;

import android.content.Intent;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.ui.network.TrafficAlertActivity;
import com.zenralix.security.ui.network.TrafficOverproofAlarmActivity;
import com.zenralix.security.utility.TimeUtils;

import java.util.Arrays;
import java.util.GregorianCalendar;

final class TrafficHandler extends Handler {
    final TrafficMonitor monitor;

    TrafficHandler(TrafficMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Case 0: types in MOBILE_TYPES count as mobile, and binarySearch needs that array
                // sorted. Any other active type counts as Wi-Fi. With no network, the snapshot is
                // null and the delta is empty.
                NetworkInfo activeNetworkInfo = this.monitor.connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    this.monitor.networkType = NetworkType.NONETWORK;
                    this.monitor.networkSnapshot = null;
                    this.monitor.lastDelta = new TrafficTotals();
                } else if (Arrays.binarySearch(TrafficMonitor.MOBILE_TYPES, activeNetworkInfo.getType()) >= 0) {
                    this.monitor.networkType = NetworkType.MOBILENETWORK;
                    this.monitor.networkSnapshot = TrafficStatsUtils.findDefaultInterface();
                    this.monitor.lastDelta = TrafficStatsUtils.getInterfaceTraffic(this.monitor.networkSnapshot);
                } else {
                    this.monitor.networkType = NetworkType.WIFINETWORK;
                    this.monitor.networkSnapshot = TrafficStatsUtils.findDefaultInterface();
                    this.monitor.lastDelta = TrafficStatsUtils.getInterfaceTraffic(this.monitor.networkSnapshot);
                }
                // Removing before sending leaves exactly one of each message queued, now using the
                // new network state.
                removeMessages(1);
                removeMessages(2);
                removeMessages(3);
                sendEmptyMessage(1);
                sendEmptyMessage(2);
                sendEmptyMessage(3);
                return;
            case 1:
                removeMessages(1);
                NetworkInfo currentNetworkInfo = this.monitor.connectivityManager.getActiveNetworkInfo();
                GregorianCalendar startDate = new GregorianCalendar();
                // Field 5 is DAY_OF_MONTH and 2 is MONTH. The period starts on the billing day,
                // one month back if that day is still ahead. Example: billing day 25, today March
                // 10, so the start is Feb 25; on March 28 it is March 25.
                startDate.set(5, SettingsStore.getInt2("TrafficBillingDay"));
                GregorianCalendar endDate = new GregorianCalendar();
                if (startDate.after(endDate)) {
                    startDate.add(2, -1);
                }
                // End is yesterday; today's usage comes from the live recorder. When the period
                // starts today, day > lastDay at once and only the adjustment counts.
                endDate.add(5, -1);
                int day = TimeUtils.daysSinceEpoch(startDate);
                int lastDay = TimeUtils.daysSinceEpoch(endDate);
                Cursor cursor = this.monitor.store.queryGlobalTraffic(Integer.valueOf(day), Integer.valueOf(lastDay));
                SparseArray dailyTraffic = TrafficQuery.parseGlobalTraffic(cursor);
                if (cursor != null) {
                    cursor.close();
                }
                // Mobile usage of the billing period before today, plus the user's adjustment
                long previousUsage = SettingsStore.getLong2("TrafficAdjust");
                // Adds stored cell rx+tx for each day from period start to yesterday; days with no
                // row add nothing.
                while (true) {
                    if (day > lastDay) {
                        long todayUsage = this.monitor.store.getGlobalTraffic().getCellRx() + this.monitor.store.getGlobalTraffic().getCellTx();
                        boolean remindMonth = SettingsStore.getBoolean2("TrafficOverproofRemindMonth");
                        boolean remindToday = SettingsStore.getBoolean2("TrafficOverproofRemindToday");
                        // A still valid "remind later" choice suppresses the over-plan alarm
                        boolean shouldAlert = true;
                        if (remindMonth || remindToday) {
                            GregorianCalendar now = new GregorianCalendar();
                            long remindSetTime = SettingsStore.getLong2("TrafficOverproofRemindSetTime");
                            GregorianCalendar remindSetDate = new GregorianCalendar();
                            remindSetDate.setTimeInMillis(remindSetTime);
                            // Cleared fields put the boundaries at midnight on the billing day. If
                            // the choice was set before this month's boundary, the window runs
                            // from last month's boundary to this one; otherwise from this one to
                            // next month's. Leaving the window clears the flag and re-enables the
                            // alarm.
                            if (remindMonth) {
                                GregorianCalendar periodStart = new GregorianCalendar();
                                periodStart.set(5, SettingsStore.getInt2("TrafficBillingDay"));
                                periodStart.clear(11);
                                periodStart.clear(12);
                                periodStart.clear(13);
                                periodStart.clear(14);
                                GregorianCalendar periodEnd = new GregorianCalendar();
                                periodEnd.set(5, SettingsStore.getInt2("TrafficBillingDay"));
                                periodEnd.clear(11);
                                periodEnd.clear(12);
                                periodEnd.clear(13);
                                periodEnd.clear(14);
                                if (periodStart.after(remindSetDate)) {
                                    periodStart.add(2, -1);
                                } else {
                                    periodEnd.add(2, 1);
                                }
                                if (!now.after(periodStart) || !now.before(periodEnd)) {
                                    SettingsStore.setBoolean("TrafficOverproofRemindMonth", false);
                                } else {
                                    shouldAlert = false;
                                }
                            } else if (remindToday) {
                                // Field 1 is YEAR and 6 is DAY_OF_YEAR: "today" holds only on the
                                // same calendar day it was set.
                                if (remindSetDate.get(1) != now.get(1) || remindSetDate.get(6) != now.get(6)) {
                                    SettingsStore.setBoolean("TrafficOverproofRemindToday", false);
                                } else {
                                    shouldAlert = false;
                                }
                            }
                        }
                        // A negative plan disables both alarms. The alarm needs an available
                        // network other than Wi-Fi (type 1) and fires again on each per-minute run
                        // while over the plan and not suppressed. Flag 268435456 is
                        // FLAG_ACTIVITY_NEW_TASK, which startActivity needs from a non-activity
                        // context.
                        if (shouldAlert && SettingsStore.getLong2("TrafficDataPlan") >= 0 && todayUsage + previousUsage >= SettingsStore.getLong2("TrafficDataPlan") && currentNetworkInfo != null && currentNetworkInfo.isAvailable() && currentNetworkInfo.getType() != 1) {
                            Intent overproofIntent = new Intent();
                            overproofIntent.setClass(LBEApplication.getInstance(), TrafficOverproofAlarmActivity.class);
                            overproofIntent.addFlags(268435456);
                            this.monitor.context.startActivity(overproofIntent);
                        }
                        if (this.monitor.lastUsage < 0) {
                            this.monitor.lastUsage = todayUsage + previousUsage;
                        } else if (SettingsStore.getLong2("TrafficDataPlan") >= 0) {
                            // Warn once when usage crosses 90% of the data plan
                            long alertThreshold = (SettingsStore.getLong2("TrafficDataPlan") * 9) / 10;
                            long lastUsage = this.monitor.lastUsage;
                            this.monitor.lastUsage = todayUsage + previousUsage;
                            if (lastUsage < alertThreshold && this.monitor.lastUsage >= alertThreshold && currentNetworkInfo != null && currentNetworkInfo.isAvailable() && currentNetworkInfo.getType() != 1) {
                                Intent alertIntent = new Intent();
                                alertIntent.setClass(LBEApplication.getInstance(), TrafficAlertActivity.class);
                                alertIntent.addFlags(268435456);
                                this.monitor.context.startActivity(alertIntent);
                            }
                        }
                        if (this.monitor.todayTraffic != todayUsage || this.monitor.previousTraffic != previousUsage) {
                            this.monitor.todayTraffic = todayUsage;
                            this.monitor.previousTraffic = previousUsage;
                            Intent counterIntent = new Intent("com.zenralix.security.intent.traffic_counter");
                            counterIntent.putExtra("todayMobileTraffic", this.monitor.todayTraffic);
                            counterIntent.putExtra("totalMobileTraffic", this.monitor.previousTraffic + this.monitor.todayTraffic);
                            this.monitor.broadcaster.sendOrdered(counterIntent);
                        } else if (this.monitor.broadcaster.register(null, "com.zenralix.security.intent.traffic_counter") == null) {
                            Intent counterIntent = new Intent("com.zenralix.security.intent.traffic_counter");
                            counterIntent.putExtra("todayMobileTraffic", this.monitor.todayTraffic);
                            counterIntent.putExtra("totalMobileTraffic", this.monitor.previousTraffic + this.monitor.todayTraffic);
                            this.monitor.broadcaster.sendOrdered(counterIntent);
                        }
                        break;
                    } else {
                        NetworkTrafficStats dayStats = (NetworkTrafficStats) dailyTraffic.get(day);
                        if (dayStats != null) {
                            previousUsage += dayStats.getCellRx() + dayStats.getCellTx();
                        }
                        day++;
                    }
                }
                // Reschedules only while a network is up; with none, this loop stops until message
                // 0 restarts it.
                if (this.monitor.networkType != NetworkType.NONETWORK) {
                    sendEmptyMessageDelayed(1, 60000L);
                    return;
                }
                return;
            case 2:
                removeMessages(2);
                TrafficStatsUtils.accumulateTraffic(this.monitor.totals, this.monitor.networkType, this.monitor.networkSnapshot, this.monitor.lastDelta);
                this.monitor.reportTraffic();
                if (this.monitor.networkType != NetworkType.NONETWORK) {
                    sendEmptyMessageDelayed(2, TrafficMonitor.TIME_INTERVAL);
                    return;
                }
                return;
            case 3:
                removeMessages(3);
                this.monitor.scanUidStats();
                if (this.monitor.networkType != NetworkType.NONETWORK) {
                    sendEmptyMessageDelayed(3, 30000L);
                    return;
                }
                return;
            case 4:
                // One-shot; this case does not reschedule it.
                TrafficQuerySender.sendTrafficQuery(this.monitor.context);
                return;
            default:
                return;
        }
    }
}
