/*
 * Long-running service that starts the app's background monitors when created and removes its
 * listeners when destroyed. onCreate asks the activity manager to mark the process as foreground
 * and starts singletons and helpers. It also registers one receiver for seven internal broadcasts,
 * subscribes to settings and shows the persistent notification from ForegroundNotifier.
 * onSettingChanged then keeps the notification, traffic monitoring and click target in step with
 * the settings. onBind gives bound clients a lookup for two service binders.
 */
package com.zenralix.security.service;

import Reflection.android.os.ServiceManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.appmonitor.AppMonitorService;
import com.zenralix.security.service.battery.BatterySaveManager;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.messages.ReportManager;
import com.zenralix.security.service.messages.UserActivityMonitor;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.optimizer.AutostartOptimizer;
import com.zenralix.security.service.phone.CallSmsMonitor;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.service.sdkhelper.SDKHelperService;
import com.zenralix.security.service.privacy.HIPSServiceEx;
import com.zenralix.security.service.privacy.SdkMessageListener;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.desktop.DesktopFloatManager;
import com.zenralix.security.ui.desktop.shortcut.CreateShortcutActivity;
import com.zenralix.security.ui.privacy.HipsMainActivity;
import com.zenralix.security.utility.NotificationInfo;

public class SecurityService extends Service implements SettingListener {

    private SdkMessageListener hipsListener = new HipsMessageListener(this);

    private BroadcastReceiver intentReceiver = new HipsEventReceiver(this);
    private PackageMonitor packageMonitor;
    private DownloadHelper downloadHelper;

    NotificationManager notificationManager;
    ForegroundNotifier notificationHelper;
    /**
     * Last applied value of enable_notification; comparing against it means show or hide runs only
     * when the setting really changes.
     */
    boolean notificationEnabled;
    int shortcutMode;
    /**
     * Cached value of notify_security_event, loaded in onCreate and refreshed on change.
     */
    int securityEventMode;
    int hipsMode;

    private PhoneStateListener2 ipcHandler;

    /**
     * Token binder sent with the foreground transaction; the field keeps it referenced for the
     * service's lifetime.
     */
    private IBinder binder;

    private static int foregroundTransactionCode;

    static {
        try {
            // Reads the platform's transaction code for marking a process foreground by
            // reflection; if the field is absent, -1 makes onCreate skip the request.
            foregroundTransactionCode = Class.forName(
                    "android.app.IActivityManager").getDeclaredField(
                    "SET_PROCESS_FOREGROUND_TRANSACTION").getInt(null);
        } catch (Exception e) {
            foregroundTransactionCode = -1;
            e.printStackTrace();
        }
    }

    /**
     * Posts an auto-cancelling notification with id 13 that opens HipsMainActivity; when is 0 and
     * defaults, sound and vibration are cleared, so it makes no sound or vibration.
     */
    void notifyConfigurationChanged() {
        String title = getString(R.string.app_name);
        String text = getString(2131232119);
        Notification notification = new Notification();
        notification.icon = 2130837830;
        notification.when = 0L;
        notification.tickerText = text;
        notification.defaults = 0;
        notification.sound = null;
        notification.vibrate = null;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationInfo.setLatestEventInfo(notification, this, title, text,
                PendingIntent.getActivity(this, 0, new Intent(this, HipsMainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(13, notification);
    }

    @Override
    public final void onSettingChanged(SettingEntry item) {
        if (item.matchesKey("enable_notification")) {
            boolean value = SettingsStore.getBoolean2("enable_notification");
            // Acting only on a real change avoids re-posting the notification when the same value
            // is saved again.
            if (notificationEnabled != value) {
                notificationEnabled = value;
                if (value) {
                    notificationHelper.show();
                    // Turning the notification on also cancels notifications 4 and 5.
                    notificationHelper.cancelNotification(5);
                    notificationHelper.cancelNotification(4);
                } else {
                    notificationHelper.hide();
                }
            }
        } else if (item.matchesKey("enable_traffic_monitor")) {
            boolean enable_monitor = TrafficQuery.isMonitoringEnabled(this);
            boolean value = SettingsStore.getBoolean2(item.getKey());
            if (enable_monitor != value) {
                TrafficQuery.setMonitoringEnabled(this, value);
            }
        } else if (item.matchesKey("notify_security_event")) {
            securityEventMode = SettingsStore.getInt2("notify_security_event");
        } else if (item.matchesKey("notification_to_shortcut")) {
            notificationHelper.setClickTarget(SettingsStore.getBoolean2("notification_to_shortcut"));
            // Shown again right away so the posted notification uses the new click target.
            notificationHelper.show();
        } else if (item.matchesKey("enable_tracing")) {
        }
    }

    /**
     * Bound by SDK apps (002_security's SDKService): hands out the "hips" and "SDKHelper" services.
     */
    public IBinder onBind(Intent intent) {
        // Each bind creates new service objects; getService returns the one named "hips" or
        // "SDKHelper" and null for any other name.
        final IBinder hips = new HIPSServiceEx(this);
        final IBinder sdkHelper = new SDKHelperService();
        return new ISecurityService.Stub() {
            @Override
            public IBinder getService(String name) {
                return "hips".equals(name) ? hips : "SDKHelper".equals(name) ? sdkHelper : null;
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ask the activity manager to treat this process as a foreground process
        if (foregroundTransactionCode >= 0) {
            // The parcel holds the interface token, the token binder, this process id and then 1.
            // readException rethrows an error sent back by the remote side, and any failure is
            // ignored so startup goes on. Recycling in finally returns both parcels to the pool on
            // every path.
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

        // The home-screen shortcut is installed only on a fresh install or after a version change.
        if (LBEApplication.newInstall || LBEApplication.versionChanged) {
            CreateShortcutActivity.installShortcut(this);
        }

        AppMonitorService.getOrCreate(this);
        UserActivityMonitor.getInstance();
        ReportManager.getInstance();

        BatterySaveManager.getOrCreate(getApplication());

        AutostartOptimizer.install(this.getApplication());

        this.downloadHelper = new DownloadHelper(this);
        this.downloadHelper.start();

        PluginManager.getInstance();

        // One receiver handles all seven internal actions, and onDestroy unregisters it with a
        // single call.
        BroadcastManager bmgr = BroadcastManager.getInstance();
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.hips_event");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.hips_eventcount");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.traffic_monitor_status");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.phone.call_blocked");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.phone.sms_blocked");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.phone.mms_blocked");
        bmgr.register(this.intentReceiver, "com.zenralix.security.intent.traffic_counter");
        SettingsStore.addListener(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationHelper = new ForegroundNotifier(this);
        // Cached settings are read before the notification is shown, and the click target is set
        // first so the first posted notification already uses it.
        securityEventMode = SettingsStore.getInt2("notify_security_event");
        notificationEnabled = SettingsStore.getBoolean2("enable_notification");
        notificationHelper.setClickTarget(SettingsStore.getBoolean2("notification_to_shortcut"));
        notificationHelper.show();

        ipcHandler = new PhoneStateListener2(this, this, new Handler());
        // A failure anywhere in this block is printed and skips the remaining steps, but it does
        // not stop the service from starting; the survey below is guarded separately.
        try {
            this.packageMonitor = new PackageMonitor(this);
            this.packageMonitor.register();

            String defaultRule = SettingsStore.getString2("hips_mode");
            // HIPS starts with the hips_mode rule only when enable_hips_service is on, while the
            // message listener is added either way.
            if (SettingsStore.getBoolean2("enable_hips_service")) {
                ServiceLocator.startHips(defaultRule, new SdkEventListener(this));
            }
            ServiceLocator.addMessageListener(hipsListener);

            if (SettingsStore.getBoolean2("enable_traffic_monitor")) {
                TrafficQuery.setMonitoringEnabled(this,
                        true);
            }

            DesktopFloatManager manager = DesktopFloatManager.getInstance();
            if (SettingsStore.getBoolean2("shortcut_entry_enable")) {
                manager.start();
            }

            CallSmsMonitor.initialize();

            {
                // Starts a service by implicit action; any failure, such as no matching service,
                // is printed and ignored.
                Intent serviceIntent = new Intent("com.zenralix.privacy:service");
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SurveyLauncher.startSurvey(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registrations: package broadcasts, downloads, internal broadcasts,
        // HIPS messages, the persistent notification and the settings listener.
        packageMonitor.unregister();
        this.downloadHelper.stop();
        BroadcastManager.getInstance().unregister(this.intentReceiver);
        ServiceLocator.removeMessageListener(hipsListener);
        notificationHelper.hide();
        SettingsStore.removeListener(this);
        // The null check plus clearing keeps release from running twice.
        if (ipcHandler != null) {
            ipcHandler.release();
            ipcHandler = null;
        }
        super.onDestroy();
    }
}
