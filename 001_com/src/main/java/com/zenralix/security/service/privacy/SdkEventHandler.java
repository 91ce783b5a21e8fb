/*
 * Connects the app's protection engine to the rest of the app by implementing its event, policy,
 * transform and service callbacks. Most callbacks turn a package, adware, trust, permission or
 * notification-config change into an intent sent through the shared BroadcastManager, carrying the
 * package name and the state serialized with toBytes. transform rebuilds the ScanResult rule list
 * from bwlist.ini plus an entry keyed by this app's own signature whenever the cached result is
 * stale. Three migration methods copy event and package data from the older lbe_security.db into
 * the database they are given. storeRecord keeps per-package maps of record time to value in
 * statsByPackage, and snapshotStats hands out copies of them, both under a lock on that map.
 */
package com.zenralix.security.service.privacy;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.PermissionCategory;
import com.zenralix.security.service.core.policy.PageInfoBuilder;
import com.zenralix.security.service.core.policy.Quota;
import com.zenralix.security.service.core.policy.ScanItem;
import com.zenralix.security.service.core.policy.ScanResult;
import com.zenralix.security.service.core.policy.ScanResultBuilder;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.PermissionRequestBuilder;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkService;
import com.zenralix.security.service.core.sdk.hips.HipsEventListener;
import com.zenralix.security.service.core.sdk.hips.HipsPolicyListener;
import com.zenralix.security.service.core.sdk.hips.HipsTransform;
import com.zenralix.security.service.core.sdk.hips.SignatureHasher;
import com.zenralix.security.service.core.sdk.model.AppRecord;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.notification.NotificationIconFiles;
import com.zenralix.security.service.permcache.PermissionCache;
import com.zenralix.security.ui.privacy.SecurityPromptHandler;
import com.zenralix.security.utility.IPLongSparseArrayInt;
import com.zenralix.security.utility.IntentUtils;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.PrefStore;
import com.zenralix.security.utility.ResourceUnpacker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkEventHandler
  implements HipsEventListener, HipsPolicyListener, HipsTransform, SdkService
{
  /**
   * Used for package lookups, opening the old database and starting the prompt activity.
   */
  private Context context;
  private BroadcastManager manager;
  /**
   * Receives the raw bytes of every record passed to storeRecord.
   */
  private NotificationIconFiles recordStore;
  /**
   * Package name to IPLongSparseArrayInt of record time to int value; every read and write
   * synchronizes on this map itself.
   */
  private HashMap statsByPackage;
  
  public SdkEventHandler(Context paramContext)
  {
    this.context = paramContext;
    // The manager is a shared singleton, so every broadcast here goes through the same instance.
    this.manager = BroadcastManager.getInstance();
    this.recordStore = new NotificationIconFiles(this.context);
    this.statsByPackage = new HashMap();
  }
  
  /**
   * Only WHITELISTED and OVERLAYED count as unblocked; any other mode, including BLOCKED, sends
   * the blocked action. For example setPolicyFlags with 0 sets OVERLAYED, which ends in the
   * unblocked broadcast.
   */
  private void broadcastAdwareState(String paramString, OpsDelta paramOpsDelta)
  {
    Intent localIntent = new Intent();
    if ((paramOpsDelta.getMode() != Status.WHITELISTED) && (paramOpsDelta.getMode() != Status.OVERLAYED)) {
      localIntent.setAction("com.zenralix.security.adware.blocked");
    } else {
      localIntent.setAction("com.zenralix.security.adware.unblocked");
    }
    localIntent.putExtra("pkg_name", paramString);
    this.manager.send(localIntent);
  }
  
  /**
   * The delta travels as bytes from toBytes, so receivers must parse it back themselves.
   */
  private void broadcastNotificationConfig(String paramString, PackageDelta paramPackageDelta)
  {
    Intent localIntent = new Intent("com.zenralix.security.intent.notification_config");
    localIntent.putExtra("pkg_name", paramString);
    localIntent.putExtra("package", paramPackageDelta.toBytes());
    this.manager.send(localIntent);
  }
  
  @Override
  public final ScanResult transform(ScanResult paramScanResult)
  {
    File localFile = new File("/system/etc/permission_config.json");
    // Rebuild when there is no result yet, the bundled list changed or the system config changed
    if ((paramScanResult == null) || (!ResourceUnpacker.isJsonCurrent("bwlist.ini")) || (localFile.lastModified() != paramScanResult.getTimestamp()))
    {
      ScanResultBuilder localBuilder = ScanResult.newBuilder();
      if (paramScanResult == null)
      {
        // A first build starts with total 0 and takes its timestamp from the system config file.
        localBuilder.setTotal(0L);
        localBuilder.setTimestamp(localFile.lastModified());
      }
      else
      {
        // Merging keeps the old fields, such as total and timestamp, while clearItems drops the
        // old rules so they are rebuilt rather than added a second time.
        localBuilder.mergeFrom(paramScanResult);
        localBuilder.clearItems();
      }
      String str = this.context.getPackageName();
      try
      {
        // HipsRuleBuilder names ScanItem's label path, score action, size level, kind category and
        // level (the match flags: 1 name, 2 signature) mode. Flag 64 (GET_SIGNATURES) is needed so that signatures is filled for the hash.
        PackageInfo localPackageInfo = new PackageManagerWrapper(this.context).getPackageInfo(str, 64);
        // This app's own entry gets action Integer.MAX_VALUE, the largest score possible, and its
        // path holds the signature hash instead of a label.
        localBuilder.addItem(ScanItem.newBuilder().setName(str).setPath(SignatureHasher.hash(localPackageInfo.signatures)).setAction(2147483647).setLevel(0).setCategory(0).setMode(3).build());
        // Each Packages entry is an array read by position as name, score, kind, label. For
        // example, ["a.b", 5, 1, "x"] gives name a.b, score 5, kind 1, label x, matched by name
        // and signature (level 3).
        JSONArray localPackages = new JSONObject(ResourceUnpacker.readJson("bwlist.ini")).getJSONArray("Packages");
        for (int i = 0; i < localPackages.length(); i++)
        {
          JSONArray localJSONArray = localPackages.getJSONArray(i);
          // The app's own package is skipped here so it appears only once, as the signature entry
          // added above.
          if (!str.equals(localJSONArray.getString(0))) {
            localBuilder.addItem(ScanItem.newBuilder().setName(localJSONArray.getString(0)).setPath(localJSONArray.getString(3)).setAction(localJSONArray.getInt(1)).setLevel(0).setCategory(localJSONArray.getInt(2)).setMode(3).build());
          }
        }
      }
      catch (Exception localException)
      {
        // Any failure, such as a failed package lookup or malformed JSON, is only printed; the
        // builder is still built with the items added so far, so a bad third entry leaves the own
        // entry plus the first two.
        localException.printStackTrace();
      }
      paramScanResult = localBuilder.build();
    }
    return paramScanResult;
  }
  
  @Override
  public final void registerPackage(PackageInfo paramPackageInfo, OpModes paramOpModes, OpsDelta paramOpsDelta)
  {
    // The full PackageInfo travels as a parcelable extra next to the serialized OpModes, and the
    // adware state for the same package follows as a second broadcast.
    this.manager.send(new Intent("com.zenralix.security.intent.package_add").putExtra("pkg_name", paramPackageInfo.packageName).putExtra("package", paramOpModes.toBytes()).putExtra("package_info", paramPackageInfo));
    broadcastAdwareState(paramPackageInfo.packageName, paramOpsDelta);
  }
  
  @Override
  public final void migrateEventLog(SQLiteDatabase paramSQLiteDatabase)
  {
    SparseArray localSparseArray = new SparseArray();
    // Flag 8192 is PackageManager.GET_UNINSTALLED_PACKAGES, which also lists packages removed but
    // with data kept.
    Iterator localIterator = new PackageManagerWrapper(this.context).getInstalledPackages(8192).iterator();
    while (localIterator.hasNext())
    {
      PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
      // Several packages can share one uid; the first package seen for a uid keeps it.
      if (localSparseArray.indexOfKey(localPackageInfo.applicationInfo.uid) < 0) {
        localSparseArray.put(localPackageInfo.applicationInfo.uid, localPackageInfo.packageName);
      }
    }
    // Mode 0 (private): MODE_WORLD_READABLE (1) is refused since Android 7.
    SQLiteDatabase localSQLiteDatabase = this.context.openOrCreateDatabase("lbe_security.db", 0, null);
    try
    {
      Cursor localCursor = localSQLiteDatabase.query("permissionrecord", null, null, null, null, null, null);
      int k = localCursor.getColumnIndex("title");
      int m = localCursor.getColumnIndex("content");
      int n = localCursor.getColumnIndex("pkg");
      int i3 = localCursor.getColumnIndex("timestamp");
      int i4 = localCursor.getColumnIndex("action");
      int i = localCursor.getColumnIndex("type");
      while (localCursor.moveToNext())
      {
        String localTitle = localCursor.getString(k);
        String localContent = localCursor.getString(m);
        int j = localCursor.getInt(n);
        long l = localCursor.getLong(i3);
        int i2 = localCursor.getInt(i4);
        int i1 = localCursor.getInt(i);
        // Old records are keyed by uid; only those of still installed packages are kept
        String str = (String)localSparseArray.get(j);
        if (str != null) {
          // replace inserts the row or overwrites one with a clashing key, so running the
          // migration again does not abort on conflicts.
          paramSQLiteDatabase.replace("eventlog", null, EventLog.buildValues(str, i1, l, localTitle, localContent, i2, new ArrayList()));
        }
      }
      localCursor.close();
    }
    catch (Exception localException) {}
    finally
    {
      if (localSQLiteDatabase != null) {
        localSQLiteDatabase.close();
      }
    }
  }
  
  @Override
  public final void upgradeEventActions(SQLiteDatabase paramSQLiteDatabase, int paramInt)
  {
    if (paramInt == 1)
    {
      SparseArray localSparseArray = new SparseArray();
      Iterator localIterator = new PackageManagerWrapper(this.context).getInstalledPackages(8192).iterator();
      while (localIterator.hasNext())
      {
        PackageInfo localPackageInfo = (PackageInfo)localIterator.next();
        if (localSparseArray.indexOfKey(localPackageInfo.applicationInfo.uid) < 0) {
          localSparseArray.put(localPackageInfo.applicationInfo.uid, localPackageInfo.packageName);
        }
      }
      SQLiteDatabase localSQLiteDatabase = this.context.openOrCreateDatabase("lbe_security.db", 0, null);
      try
      {
        Cursor localCursor = localSQLiteDatabase.query("permissionrecord", null, null, null, null, null, null);
        int i = localCursor.getColumnIndex("pkg");
        int j = localCursor.getColumnIndex("timestamp");
        int k = localCursor.getColumnIndex("action");
        int m = localCursor.getColumnIndex("type");
        while (localCursor.moveToNext())
        {
          int n = localCursor.getInt(i);
          long l = localCursor.getLong(j);
          int i1 = 1 + localCursor.getInt(k);
          int i2 = localCursor.getInt(m);
          String str = (String)localSparseArray.get(n);
          if (str != null)
          {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("action", Integer.valueOf(i1));
            // A row with no match in eventlog updates nothing and is not an error.
            paramSQLiteDatabase.update("eventlog", localContentValues, "pkg=? AND timestamp=? AND type=?", new String[] { str, Long.toString(l), Integer.toString(i2) });
          }
        }
        localCursor.close();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        if (localSQLiteDatabase != null) {
          localSQLiteDatabase.close();
        }
      }
    }
  }
  
  @Override
  public final void migratePackageRecords(SQLiteDatabase paramSQLiteDatabase, String paramString)
  {
    // Only an upgrade from the old version has its database to migrate from.
    if (!this.context.getDatabasePath("lbe_security.db").exists()) {
      return;
    }
    SQLiteDatabase localSQLiteDatabase = null;
    PrefStore localPrefStore = new PrefStore(paramString, "permission", false);
    try
    {
      localSQLiteDatabase = this.context.openOrCreateDatabase("lbe_security.db", 0, null);
      Cursor localCursor = localSQLiteDatabase.query("package", null, null, null, null, null, null);
      int i = localCursor.getColumnIndex("package");
      int j = localCursor.getColumnIndex("accept");
      int k = localCursor.getColumnIndex("prompt");
      int m = localCursor.getColumnIndex("reject");
      int n = localCursor.getColumnIndex("mask");
      int i1 = localCursor.getColumnIndex("trust");
      while (localCursor.moveToNext())
      {
        String str = localCursor.getString(i);
        localCursor.getInt(j);
        localCursor.getInt(k);
        localCursor.getInt(m);
        int i2 = localCursor.getInt(n);
        int i3 = localCursor.getInt(i1);
        boolean bool = i3 != 0;
        // Stays 0 when the package is no longer installed and the lookup throws, so its app_record
        // then holds 0 for both times.
        long l1 = 0L;
        try
        {
          l1 = new File(new PackageManagerWrapper(this.context).getApplicationInfo(str, 8192).sourceDir).lastModified();
        }
        catch (Exception localException) {}
        // The APK file's modification time fills both time fields of the new record.
        paramSQLiteDatabase.replace("app_record", null, new AppRecord(str, l1, l1).toContentValues());
        PageInfoBuilder localBuilder = Quota.newBuilder();
        localBuilder.setEnabled(bool);
        localBuilder.setCount(i2);
        localPrefStore.put(str, localBuilder.build().toByteArray());
      }
      localCursor.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      // commit runs in finally, so the entries put before any exception are still saved.
      localPrefStore.commit();
      if (localSQLiteDatabase != null) {
        localSQLiteDatabase.close();
      }
    }
  }
  
  @Override
  public final void logEvent(EventLog paramEventLog)
  {
    this.manager.send(new Intent("com.zenralix.security.intent.hips_event").putExtra("event", paramEventLog));
    // The previous totals come from the intent this returns; when it returns null, both counts
    // start again from 0.
    Intent localIntent = this.manager.register(null, "com.zenralix.security.intent.hips_eventcount");
    int i;
    int j;
    if (localIntent != null)
    {
      i = localIntent.getIntExtra("security_count", 0);
      j = localIntent.getIntExtra("privacy_count", 0);
    }
    else
    {
      j = 0;
      i = 0;
    }
    // Events whose permission belongs to this category count as privacy events, all others as security events
    PermissionCategory localCategory = Permission.findCategory(12412);
    // If the category is not found, neither count is raised, but the unchanged totals are still
    // sent.
    if (localCategory != null)
    {
      if (localCategory.findPermission(paramEventLog.getType()) != null) {
        j++;
      } else {
        i++;
      }
    }
    this.manager.sendOrdered(new Intent("com.zenralix.security.intent.hips_eventcount").putExtra("security_count", i).putExtra("privacy_count", j));
  }
  
  @Override
  public final void sendMessage(SDKMessage paramSDKMessage)
  {
    // Passes the message on to the dispatcher in ServiceLocator.
    ServiceLocator.dispatch(paramSDKMessage);
  }
  
  @Override
  public final void requestPermission(PermissionRequestBuilder paramPermissionRequestBuilder)
  {
    if (Looper.getMainLooper().getThread() != Thread.currentThread())
    {
      Intent localIntent = new Intent(this.context, SecurityPromptHandler.class);
      IntentUtils.putBinderExtra(localIntent, "extra_request", paramPermissionRequestBuilder);
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a Context that is
      // not an Activity.
      localIntent.addFlags(268435456);
      this.context.startActivity(localIntent);
      return;
    }
    paramPermissionRequestBuilder.setResult(3);
  }
  
  @Override
  public final void setPolicyFlags(String paramString, int paramInt)
  {
    if ((paramInt >= -1) && (paramInt <= 1))
    {
      OpsDelta localOpsDelta = ServiceLocator.getHipsService().getOpsDelta(paramString);
      Status localStatus = Status.BLOCKED;
      if (paramInt == 0) {
        localStatus = Status.OVERLAYED;
      } else if (paramInt == -1) {
        localStatus = Status.WHITELISTED;
      }
      localOpsDelta.setMode(localStatus);
      ServiceLocator.getHipsService().saveAdwareInfo(paramString, localOpsDelta);
    }
  }
  
  @Override
  public final void setPolicyWithNote(String paramString1, int paramInt, String paramString2)
  {
    try
    {
      ServiceLocator.getPolicyService().setPolicyWithNoteAndFlag(paramString1, paramInt, paramString2, true);
      return;
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final void storeRecord(String paramString, long paramLong, int paramInt, byte[] paramArrayOfByte)
  {
    this.recordStore.store(paramString, paramLong, paramArrayOfByte);
    synchronized (this.statsByPackage)
    {
      IPLongSparseArrayInt localIPLongSparseArrayInt = (IPLongSparseArrayInt)this.statsByPackage.get(paramString);
      if (localIPLongSparseArrayInt == null)
      {
        localIPLongSparseArrayInt = new IPLongSparseArrayInt();
        this.statsByPackage.put(paramString, localIPLongSparseArrayInt);
      }
      localIPLongSparseArrayInt.put(paramLong, Integer.valueOf(paramInt));
    }
  }
  
  @Override
  public final void removeAdwareInfo(String paramString, OpsDelta paramOpsDelta)
  {
    // Removal sends the same blocked or unblocked broadcast as saving, chosen by the mode in the
    // delta given.
    broadcastAdwareState(paramString, paramOpsDelta);
  }
  
  @Override
  public final void removeProcessInfo(String paramString, PackageDelta paramPackageDelta)
  {
    // Removal and saving both send the notification config broadcast, so receivers see only the
    // delta passed in.
    broadcastNotificationConfig(paramString, paramPackageDelta);
  }
  
  @Override
  public final void saveAdwareInfo(String paramString, OpsDelta paramOpsDelta)
  {
    broadcastAdwareState(paramString, paramOpsDelta);
  }
  
  @Override
  public final void saveProcessInfo(String paramString, PackageDelta paramPackageDelta)
  {
    broadcastNotificationConfig(paramString, paramPackageDelta);
  }
  
  @Override
  public final void savePolicyInfo(String paramString, OpModes paramOpModes)
  {
    // Same payload layout as package_add, without the PackageInfo.
    this.manager.send(new Intent("com.zenralix.security.intent.package_trust").putExtra("pkg_name", paramString).putExtra("package", paramOpModes.toBytes()));
  }
  
  @Override
  public final void applyPolicyFlag(String paramString, OpModes paramOpModes, int paramInt)
  {
    // permId tells receivers which permission changed within the package's modes.
    this.manager.send(new Intent("com.zenralix.security.intent.package_permission").putExtra("pkg_name", paramString).putExtra("permId", paramInt).putExtra("package", paramOpModes.toBytes()));
  }
  
  @Override
  public final void removePackages(String... paramVarArgs)
  {
    // Forwards the package names to the permission cache with updatePackages.
    new PermissionCache(this.context).updatePackages(paramVarArgs);
  }
  
  @Override
  public final boolean isEnabled()
  {
    // True only while the record_telephony_event setting is 0; any other value turns this off.
    return SettingsStore.getInt2("record_telephony_event") == 0;
  }
  
  public final Map snapshotStats()
  {
    synchronized (this.statsByPackage)
    {
      HashMap localHashMap = new HashMap();
      for (Object localObject : this.statsByPackage.entrySet())
      {
        Map.Entry localEntry = (Map.Entry)localObject;
        IPLongSparseArrayInt localSource = (IPLongSparseArrayInt)localEntry.getValue();
        IPLongSparseArrayInt localCopy = new IPLongSparseArrayInt();
        for (int i = 0; i < localSource.size(); i++) {
          localCopy.put(localSource.keyAt(i), (Integer)localSource.valueAt(i));
        }
        localHashMap.put((String)localEntry.getKey(), localCopy);
      }
      return localHashMap;
    }
  }
}
