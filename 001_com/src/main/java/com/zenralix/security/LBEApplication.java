/*
 * Sets up each process of the app in attachBaseContext. It records the package and process names,
 * then finds the current process name by matching its pid among the running processes. It
 * initialises shared helpers and reads the version name and the channel.ini asset, ignoring
 * failures in those reads. It installs crash reporting if send_error_report is on and records the
 * first-run time and app version in SettingsStore. Only in the :service process does it call
 * BackupService.start2 and LockRecordStore.syncTables and register a KeyguardObserver. The static
 * getters tell other classes which process they run in and whether startup has finished.
 */
package com.zenralix.security;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.security.config.ConfigPreferences;
import com.zenralix.security.keyguard.data.LockRecordStore;
import com.zenralix.security.keyguard.data.PrivateKeyguardContract;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.appmonitor.AppMonitorService;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.powerprivacy.BackupManager;
import com.zenralix.security.service.privatephone.KeyguardObserver;
import com.zenralix.security.service.protocol.BackupService;
import com.zenralix.security.utility.CrashReportHandler;
import com.zenralix.security.utility.CrashReporter;
import com.zenralix.security.utility.DeviceSettings;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LBEApplication extends Application {
   /**
    * buildType and channel keep these defaults when channel.ini is missing or unreadable.
    */
   public static String buildType = "BETA";
   public static String channel = "A1";
   /**
    * Stays null when getRunningAppProcesses returns null; isMainProcess then returns true and
    * isServiceProcess returns false.
    */
   private static String currentProcessName;
   private static LBEApplication instance;
   private static String mainProcessName;
   public static String packageName;
   private static String serviceProcessName;
   private static String taskProcessName;
   public static String versionName = "UNKNOWN";
   public static boolean newInstall = false;
   public static boolean versionChanged = false;
   public static boolean unusedFlag = false;
   /** The app's folder on external storage. */
   public static final String EXTERNAL_DIR_NAME = "com.zenralix.security";
   private static boolean ready = false;

   /** True once attachBaseContext has finished the process's start. */
   public static boolean isReady() {
      return ready;
   }

   /** Set when the app's own native libraries must not be loaded (e.g. on an unsupported ABI). */
   public static boolean nativeLibraryDisabled = false;

   public static boolean isNativeLibraryDisabled() {
      return nativeLibraryDisabled;
   }

   /**
    * True in the process named after the package, and when the current process name could not be
    * found (such a process is taken to be the main one).
    */
   public static boolean isMainProcess() {
      return currentProcessName == null || currentProcessName.equals(mainProcessName);
   }

   public static LBEApplication getInstance() {
      return instance;
   }

   /**
    * serviceProcessName is set only in attachBaseContext, so calling this earlier throws
    * NullPointerException.
    */
   public static boolean isServiceProcess() {
      return serviceProcessName.equals(currentProcessName);
   }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because getPackageName and getSystemService
        // below depend on it.
        super.attachBaseContext(base);
        BackupService.restore(this);
        instance = this;
        packageName = this.getPackageName();
        mainProcessName = packageName;
        taskProcessName = packageName + ":task";
        serviceProcessName = packageName + ":service";
        ActivityManager activityManager = (ActivityManager) this.getSystemService("activity");
        List runningProcesses = activityManager.getRunningAppProcesses();
        if(runningProcesses != null) {
            Iterator iterator = runningProcesses.iterator();
            RunningAppProcessInfo processInfo;

            // Find the entry of the current process.
            while(true) {
                // Leaves processInfo null when no entry has this process's pid.
                if(!iterator.hasNext()) {
                    processInfo = null;
                    break;
                }

                processInfo = (RunningAppProcessInfo)iterator.next();
                if(processInfo.pid == android.os.Process.myPid()) {
                    break;
                }
            }

            if(processInfo != null) {
                currentProcessName = processInfo.processName;
            } else {
                // With no match, the process is named after the package, so it counts as the main
                // process.
                currentProcessName = packageName;
            }
        }

        BroadcastManager.getInstance();
        ConfigPreferences.init(this);
        DeviceSettings.init(this);

        try {
            // Any failure leaves versionName as "UNKNOWN", and that value is then compared with
            // the saved app_ver below.
            PackageInfo packageInfo = (new PackageManagerWrapper(this)).getPackageInfo(this.getPackageName(), 0);
            if(packageInfo != null && packageInfo.versionName != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception ignored) {
            ;
        }

        try {
            // Only the first line is parsed, as a JSON object. If CHANNEL is read but BUILD is
            // missing, channel changes while buildType keeps "BETA".
            BufferedReader jsonString = new BufferedReader(new InputStreamReader(this.getAssets().open("channel.ini"), "UTF-8"));
            JSONObject channelInfo = new JSONObject(jsonString.readLine());
            channel = channelInfo.getString("CHANNEL");
            buildType = channelInfo.getString("BUILD");

        } catch (Exception ignored) {
            ;
        }

        if(SettingsStore.getBoolean2("send_error_report")) {
            CrashReporter.init(this);
            // The previous default handler is passed to CrashReportHandler.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }

        BackupManager.init(this, isServiceProcess());
        // A stored 0 means no first-run time yet. Only milliseconds since midnight UTC are kept:
        // 90061000 gives 3661000, which is 01:01:01. newInstall and versionChanged are evaluated
        // at every start, against the saved version.
        if(SettingsStore.getLong2("firstruntime") == 0L) {
            SettingsStore.setLong("firstruntime", System.currentTimeMillis() % 86400000L);
        }
        String savedVersion = SettingsStore.getString2("app_ver");
        if(savedVersion == null) {
            newInstall = true;
        }

        // On a first start there is no saved version, so savedVersion is null and equals returns
        // false. newInstall and versionChanged then both become true.
        if(!versionName.equals(savedVersion)) {
           versionChanged = true;
           SettingsStore.setString("app_ver", versionName);
        }

        if(isServiceProcess()) {
            BackupService.start2();
            LockRecordStore.syncTables();
            this.getContentResolver().registerContentObserver(PrivateKeyguardContract.privateSubUri, true, new KeyguardObserver(this, new Handler(Looper.getMainLooper())));
        }

        // These steps run in every process, not only the main one.
        AppMonitorService.getOrCreate(this);
        this.startService(new Intent(this, SecurityService.class));
        // Set last, so isReady stays false if an earlier step throws.
        ready = true;

    }
}
