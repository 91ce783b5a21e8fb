/*
 * Short-lived worker service that runs one background thread per start request: a real-time scan
 * of an installed package, a virus pattern update or an adware pattern update. Static start
 * helpers build the matching action intents. onStart turns each one into a runnable and counts it
 * in activeTasks, and finishTask counts it down. When the count reaches zero, a ShutdownTask is
 * posted to run 30 seconds later unless a new request cancels it. Results appear as notifications
 * for new apps, detected threats and new adware pattern versions.
 */
package com.zenralix.security.service;

import Reflection.android.os.ServiceManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.adblock.AdwareManager;
import com.zenralix.security.service.antivirus.VirusScanReporter;
import com.zenralix.security.service.antivirus.VirusScanner;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.adblock.AdwareMainActivity;
import com.zenralix.security.ui.antivirus.AntiVirusPromptActivity;
import com.zenralix.security.ui.softmanager.NewAppsActivity;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.NotificationInfo;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.PackageOps;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.List;

public class TaskService extends Service {

    /**
     * Handler on the main looper, so the delayed shutdown always runs on the main thread.
     */
    Handler handler;
    /**
     * Number of running tasks; it is changed only under synchronized(this) in onStart and
     * finishTask.
     */
    int activeTasks;
    Runnable cleanupRunnable;
    private IBinder binder;

    NotificationManager notificationManager;

    VirusScanner virusScanner;
    AdwareManager adblockFilter;

    private static int foregroundTransactionCode;

    static {
        try {
            foregroundTransactionCode = Class.forName(
                    "android.app.IActivityManager").getDeclaredField(
                    "SET_PROCESS_FOREGROUND_TRANSACTION").getInt(null);
        } catch (Exception e) {
            foregroundTransactionCode = -1;
            e.printStackTrace();
        }
    }

    public TaskService() {
        // Built in the constructor, so the handler exists before onCreate posts the first
        // shutdown.
        this.handler = new Handler(Looper.getMainLooper());
        this.activeTasks = 0;
        this.cleanupRunnable = new ShutdownTask(this);
    }

    final void showNewAppsNotification() {
        List<SdkAppFile> userApps = new ArrayList<SdkAppFile>();

        PackageOps.collectUserApps(this, userApps);
        // The old new-apps notification (id 3) is removed first, so an empty list leaves none
        // shown.
        notificationManager.cancel(3);
        if (userApps.size() == 0)
            return;

        String display_text = null;
        // Up to three apps are named one by one, comma separated, each followed by the ad warning
        // when it is adware and then the installed suffix; with more apps a count template is used
        // instead.
        if (userApps.size() <= 3) {
            StringBuffer sb = new StringBuffer();
            for (SdkAppFile app : userApps) {
                CharSequence label = app.getLabel();
                if (sb.length() > 0) sb.append(",");
                sb.append(label);
                if (adblockFilter.loadDetail(app).isAdware)
                    sb.append(getString(R.string.new_app_has_ad));
            }
            sb.append(getString(R.string.has_been_installed));
            display_text = sb.toString();
        }

        // The length check also sends an empty text to the templates. Example: 5 new apps with 2
        // adware give new_app_template_with_ad with 5 and 2; with no adware, new_app_template with
        // 5.
        if (display_text == null || display_text.length() == 0) {
            int to_notify = 0;
            for (SdkAppFile app : userApps) {
                if (adblockFilter.loadDetail(app).isAdware) {
                    to_notify++;
                }
            }
            if (to_notify <= 0)
                display_text = getString(R.string.new_app_template, userApps.size());
            else
                display_text = getString(R.string.new_app_template_with_ad, userApps.size(), to_notify);
        }
        Notification notification = new Notification(R.drawable.ic_stat_notify_newapp, display_text, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Intent intent = new Intent(this, NewAppsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK opens NewAppsActivity in a new task,
        // replacing any task that was open.
        NotificationInfo.setLatestEventInfo(notification, this, getText(R.string.app_name), display_text, PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(3, notification);
    }

    /**
     * Starts this service with the real-time scan action; onStart reads the package name extra and
     * drops the request if it is missing.
     */
    public static void startRealtimeScan(Context ctx, String packageName) {
        Intent intent = new Intent("com.zenralix.security.scanservice.action_realtime_scan");
        intent.setClass(ctx, TaskService.class);
        intent.putExtra("com.zenralix.security.scanservice.extra_package_name", packageName);
        ctx.startService(intent);
    }

    void scanPackage(String packageName) {
        // The label falls back to the package name if it cannot be loaded.
        CharSequence label = packageName;
        PackageManager packageManager = new PackageManagerWrapper(this);
        SdkFacade facade = ServiceLocator.getSdkFacade();
        PackageInfo packageInfo;
        // A package that cannot be looked up, for example one already removed, ends the scan with
        // no notification.
        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return;
        }
        // Only packages for which the SDK facade reports a policy are scanned.
        if (facade.hasPolicy(packageName)) {
            try {
                label = packageInfo.applicationInfo.loadLabel(new PackageManagerWrapper(this));
            } catch (Exception e) {
            }
            Notification notification = new Notification(2130837835,
                    getString(2131230963, label), System.currentTimeMillis());
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationInfo.setLatestEventInfo(notification, this, getString(R.string.app_name),
                    getString(2131230963, label),
                    PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            // The scan runs as a foreground service under notification id 6, which the finally
            // block removes.
            startForeground(6, notification);
            try {
                AppPackageFile file = new AppPackageFile(packageInfo);
                // With scan_realtimescan off the scan is skipped, but the new-apps notification is
                // still refreshed.
                if (SettingsStore.getBoolean2("scan_realtimescan")) {
                    VirusResultItem result = virusScanner.scanPackage(file, 1, true);
                    // One log row from the real-time source (3): one scanned, with its threat if any.
                    VirusScanReporter reporter = new VirusScanReporter(this);
                    reporter.addResult(result);
                    reporter.flush(3);
                    // A nonzero result level marks a threat and adds a per-package notification.
                    if (result.getLevel() != 0)
                        showVirusNotification(file, result);
                }
            } catch (Exception e) {
            } finally {
                // Runs whether the scan succeeded or threw; errors here are swallowed, so no
                // exception leaves scanPackage from this point.
                try {
                    stopForeground(true);
                    showNewAppsNotification();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A threat in a newly installed package: a notification tagged with its package name and id 6
     * (cancelled by the prompt's Cancel and when the package is removed) opens the prompt.
     */
    final void showVirusNotification(AppPackageFile file, VirusResultItem result) {
        String text = getString(R.string.virus_scan_found_virus_staging, file.getLabel(), result.getVirusName());
        Notification notification = new Notification(R.drawable.ic_bad_white, text, System.currentTimeMillis());
        Intent intent = new Intent(this, AntiVirusPromptActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_package_name", file.getPackageName());
        intent.putExtra("extra_package_path", file.getAbsolutePath());
        intent.putExtra("extra_package_virus", result.getVirusName());
        intent.putExtra("extra_package_cleantype", 1);
        // The package name's hash as request code gives each package its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras on a repeat alert.
        NotificationInfo.setLatestEventInfo(notification, this, getString(R.string.app_name), text,
                PendingIntent.getActivity(this, file.getPackageName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(file.getPackageName(), 6, notification);
    }

    /**
     * Same pattern for virus patterns: the file path travels in an extra, and onStart drops the
     * request if it is null.
     */
    public static void startVirusPatternUpdate(Context ctx, String filePath) {
        Intent intent = new Intent("com.zenralix.security.scanservice.action_update_virus_pattern");
        intent.setClass(ctx, TaskService.class);
        intent.putExtra("com.zenralix.security.scanservice.extra_file_path", filePath);
        ctx.startService(intent);
    }

    void updateVirusPattern(String filePath) {
        virusScanner.updatePatterns(filePath);
    }

    public static void startAdwareUpdate(Context ctx, String filePath) {
        Intent intent = new Intent(ctx, TaskService.class);
        intent.setAction("com.zenralix.security.scanservice.action_update_adware_pattern");
        intent.putExtra("com.zenralix.security.scanservice.extra_file_path", filePath);
        ctx.startService(intent);
    }

    /**
     * Mirrors the increment in onStart. Example: two scans start, the count is 2 and the shutdown
     * is cancelled. The first finish gives 1 and nothing happens. The second gives 0 and posts a
     * shutdown 30 seconds out, which a new request in that window cancels. removeCallbacks first
     * keeps only one shutdown pending.
     */
    void finishTask() {
        synchronized (this) {
            activeTasks -= 1;
            // Schedule the shutdown once no task is running any more
            if (activeTasks <= 0) {
                handler.removeCallbacks(cleanupRunnable);
                handler.postDelayed(cleanupRunnable, 30000L);
            }
        }
    }

    void updateAdwarePattern(String filePath) {
        // A notification is posted only when updatePatternVersion returns true. It is tagged with
        // the adblock_pattern_version setting and id 20, so the same version replaces its
        // notification while a new version adds another.
        if (adblockFilter.updatePatternVersion(filePath)) {
            AdwareManager manager = adblockFilter;
            String version = SettingsStore.getString2("adblock_pattern_version");
            Notification notification = new Notification();
            notification.when = 0L;
            notification.icon = 2130837551;
            notification.tickerText = getString(2131230918);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            Intent intent = new Intent();
            intent.setClass(this, AdwareMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationInfo.setLatestEventInfo(notification, this, getString(2131230918),
                    getString(2131230919, version), activity);
            notificationManager.notify(version, 20, notification);
        }
    }

    /**
     * Started only, never bound: binding returns no interface.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ask the activity manager to treat this process as a foreground process
        if (foregroundTransactionCode >= 0) {
            // Same foreground request as in SecurityService: the token binder, process id and 1
            // are sent to the activity manager, and failures are ignored.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                binder = new Binder();
                IBinder mgr = (IBinder) ServiceManager.checkService.invoke("activity");
                data.writeInterfaceToken("android.app.IActivityManager");
                data.writeStrongBinder(binder);
                data.writeInt(android.os.Process.myPid());
                data.writeInt(1);
                mgr.transact(foregroundTransactionCode, data, reply, 0);
                reply.readException();
            } catch (Exception e) {
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        virusScanner = new VirusScanner(this);
        adblockFilter = new AdwareManager(this);

        // Scheduled at creation, so a service started without a valid task still gets its shutdown
        // task after 30 seconds.
        handler.postDelayed(cleanupRunnable, 30000L);
    }

    @Override
    public void onDestroy() {
        virusScanner.stop();
        // Clears the untagged id 6, the foreground notification of a scan; tagged threat
        // notifications stay.
        notificationManager.cancel(6);
    }

    public void onStart(Intent intent, int startId) {
        // A null intent, an unknown action or a missing extra starts no task and leaves the
        // counter unchanged.
        if (intent != null) {
            String action = intent.getAction();
            Runnable task = null;

            if ("com.zenralix.security.scanservice.action_realtime_scan".equals(action)) {
                String packageName = intent.getStringExtra("com.zenralix.security.scanservice.extra_package_name");
                if (packageName != null)
                    task = new StringTaskRunnable(this, packageName);
            } else if ("com.zenralix.security.scanservice.action_update_virus_pattern".equals(action)) {
                String filePath = intent.getStringExtra("com.zenralix.security.scanservice.extra_file_path");
                if (filePath != null)
                    task = new SecondStringTaskRunnable(this, filePath);
            } else if ("com.zenralix.security.scanservice.action_update_adware_pattern".equals(action)) {
                String filePath = intent.getStringExtra("com.zenralix.security.scanservice.extra_file_path");
                if (filePath != null)
                    task = new ThirdStringTaskRunnable(this, filePath);
            }

            if (task != null) {
                // The count is raised and the pending shutdown cancelled under the lock before the
                // thread starts, so a fast finishTask cannot run before the count was raised.
                synchronized (this) {
                    activeTasks += 1;
                    this.handler.removeCallbacks(cleanupRunnable);
                }
                new Thread(task).start();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver work.
        return START_NOT_STICKY;
    }
}
