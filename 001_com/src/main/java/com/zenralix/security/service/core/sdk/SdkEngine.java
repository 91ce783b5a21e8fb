/*
 * Wires the SDK together from an InitParam. It validates the parameters, prepares the hips
 * directory, and builds the rule cache, event log store and policy controller. It then reconciles
 * the app_record table with the installed packages and creates the LoaderService. The engine is
 * itself the ResultCallback handed to that loader, and it forwards each dispatched SDKMessage to
 * the message handler. Other methods queue loads on the loader or expose the shared components.
 */
package com.zenralix.security.service.core.sdk;

import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.core.policy.Report;
import com.zenralix.security.service.core.sdk.controllers.EventController;
import com.zenralix.security.service.core.sdk.controllers.IPolicyService;
import com.zenralix.security.service.core.sdk.controllers.RuleCache;
import com.zenralix.security.service.core.sdk.controllers.SdkPolicyController;
import com.zenralix.security.service.core.sdk.controllers.SqliteEventLogStore;
import com.zenralix.security.service.core.sdk.hips.HipsFileManager;
import com.zenralix.security.service.core.sdk.loader.LoaderService;
import com.zenralix.security.service.core.sdk.loader.ResultCallback;
import com.zenralix.security.service.core.sdk.model.AppRecord;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

public final class SdkEngine implements ResultCallback
{
    private RuleCache database;
    private HipsFileManager messenger;
    private InitParam initParam;
    private SdkPolicyController updater;
    private SqliteEventLogStore settings;
    private LoaderService binder;

    public SdkEngine(InitParam param)
    {
        // All eight InitParam fields must be non-null; a single null aborts construction with
        // IllegalStateException before anything is created.
        boolean v = param.context != null &&
                param.name != null &&
                param.key != null &&
                param.config != null &&
                param.messageHandler != null &&
                param.packageSelector != null &&
                param.permissionStore != null &&
                param.settingsStore != null;
        if(!v)
            throw new IllegalStateException("InitParam is not valid");
        initParam = param;
        messenger = new HipsFileManager(param.context);
        // Runs before the RuleCache is built, because the cache is given the absolute path of the
        // hips directory.
        messenger.ensureInstalled();
        database = new RuleCache(param.context, messenger.getHipsDir().getAbsolutePath(), param.settingsStore, param.packageSelector, param.messageHandler);
        settings = new SqliteEventLogStore(param.context, param.permissionStore);
        // The controller takes its key bytes from config.b(); updateConfig later refreshes them
        // through setKeyBytes.
        updater = new SdkPolicyController(param.context, param.messageHandler, database, settings, param.config.b());
        // Needs the rule cache to exist, since it reads the cache's database and calls reconcile
        // on it; it runs before LoaderService is created.
        scanInstalledApps();
        binder = new LoaderService(param.context, this, updater);
        database.setListener(binder);
    }

    private void scanInstalledApps()
    {
        Cursor cursor = null;
        SQLiteDatabase db;
        // Each installed package lands in exactly one of these sets: new, unchanged, or changed
        // since its stored record.
        HashSet<String> autoUpdateList = new HashSet<String>();
        HashSet<String> updateList = new HashSet<String>();
        HashSet<String> newInstalledList = new HashSet<String>();
        try
        {
            db = database.getDatabase();
            cursor = db.query("app_record", null, null, null, null, null, null);
            HashMap<String, AppRecord> appRecordMap = AppRecord.fromCursor(cursor);
            boolean needUpdate;
            AppRecord appRecord;
            File apkFile;
            AppRecord oldAppRecord;
            // All row writes below share one transaction, committed only if both loops finish.
            db.beginTransaction();
            // Scan installed packages.
            for (ApplicationInfo applicationInfo : initParam.context.getPackageManager().getInstalledApplications(0))
            {
                needUpdate = false;
                apkFile = new File(applicationInfo.sourceDir);
                // Removing each seen package from the map leaves only stored packages that are no
                // longer installed for the second loop.
                oldAppRecord = appRecordMap.remove(applicationInfo.packageName);
                if (oldAppRecord == null)
                {
                    newInstalledList.add(applicationInfo.packageName);
                    appRecord = new AppRecord(applicationInfo.packageName, apkFile.lastModified(), 0);
                    needUpdate = true;
                }
                else if (oldAppRecord.getInstallTime() == apkFile.lastModified() && oldAppRecord.getVersion() == 0x1b)
                {
                    // Unchanged means the stored install time equals the APK's last-modified time
                    // and the stored version is 0x1b, which is 27, the value AppRecord writes;
                    // such rows are not rewritten. Example: stored time 1000, version 27, file
                    // time 1000 goes here; file time 2000 goes to updateList and the row is
                    // rewritten with 2000.
                    autoUpdateList.add(applicationInfo.packageName);
                    appRecord = oldAppRecord;
                }
                else
                {
                    updateList.add(applicationInfo.packageName);
                    oldAppRecord.setInstallTime(apkFile.lastModified());
                    oldAppRecord.markCurrentVersion();
                    appRecord = oldAppRecord;
                    needUpdate = true;
                }
                if (needUpdate)
                    db.replace("app_record", null, appRecord.toContentValues());
            }
            // Scan removed packages.
            for (AppRecord record : appRecordMap.values())
                if (record.getInstallTime() != 0)
                {
                    // An install time of 0 marks a stored package as no longer installed; the
                    // check above skips rows already at 0, so they are not rewritten on every
                    // start.
                    record.setInstallTime(0);
                    db.replace("app_record", null, record.toContentValues());
                }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        database.reconcile(updateList, newInstalledList, autoUpdateList);
        HashSet<String> needRemoveList = new HashSet<String>();
        needRemoveList.addAll(updateList);
        needRemoveList.addAll(newInstalledList);
        // Only new and changed packages are passed here; unchanged and removed ones are not.
        initParam.messageHandler.removePackages(needRemoveList.toArray(new String[0]));
    }

    public final void start()
    {
        binder.markLoaded();
    }

    public final void updateConfig(Report config)
    {
        // A null config is ignored; otherwise the new key bytes reach the controller before the
        // loader service is stopped.
        if(config != null) {
            initParam.config = config;
            updater.setKeyBytes(initParam.config.b());
            binder.stopService();
        }
    }

    @Override
    public final void dispatchMessage(SDKMessage sdkMessage)
    {
        initParam.messageHandler.sendMessage(sdkMessage);
    }

    public final void addListener(AsyncResultReceiver asyncResultReceiver)
    {
        binder.onLoaded(asyncResultReceiver);
    }

    public final void addListenerForPackage(AsyncResultReceiver asyncResultReceiver, String packageName)
    {
        // Queues a load for one package, passing the hips directory plus the name and key from
        // InitParam.
        binder.enqueueLoad(messenger.getHipsDir(), initParam.name, initParam.key, packageName, asyncResultReceiver);
    }

    public final SDKMessage takeMessage()
    {
        return binder.getMessage();
    }

    public final IPolicyService getDatabase()
    {
        return database;
    }

    public final EventController getSettings()
    {
        return settings;
    }

    public final SdkPolicyController getController()
    {
        return updater;
    }

    public final InitParam getInitParam()
    {
        return initParam;
    }
}
