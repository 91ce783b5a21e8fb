package com.zenralix.security.service.plugin;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadRequest;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.plugin.vo.PluginInfo;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.download.DownloadPromptActivity;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PluginManager {
  private static ArrayList<BuiltinPlugin> builtinPlugins = new ArrayList<BuiltinPlugin>();

  static {
    builtinPlugins.add(new BuiltinPlugin("antitheft", 128, R.string.antitheft_plugin_name,
        "http://downloads.example/dl?pkg=antitheft", 1));
    builtinPlugins.add(new BuiltinPlugin("privacyspace", 256, R.string.privacyspace_plugin_name,
        "http://downloads.example/dl?pkg=privacy", 0));
  }

  Context context;
  Map installedPlugins = new HashMap();
  Map pendingPlugins = new HashMap();

  private Handler handler = new Handler();
  BroadcastManager serviceManager;
  DownloadManagerWrapper downloadManager;
  private BroadcastReceiver packageReceiver;
  private static PluginManager instance;

  private PluginManager(Context appContext) {
    this.packageReceiver = new PackageChangeReceiver(this);
    this.serviceManager = BroadcastManager.getInstance();
    this.downloadManager = DownloadHelper.getDownloadManager();
    this.context = appContext;

    for (BuiltinPlugin plugin : builtinPlugins) {
      pendingPlugins.put(plugin.pluginId, new PluginInfo(plugin.pluginId,
          appContext.getString(plugin.version), null, plugin.apkPath, null, plugin.status,
          plugin.versionCode));
    }
    scanInstalledPlugins();

    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PACKAGE_ADDED");
    filter.addAction("android.intent.action.PACKAGE_REMOVED");
    filter.addAction("android.intent.action.PACKAGE_REPLACED");
    filter.addDataScheme("package");
    filter.setPriority(2147483647);
    this.context.registerReceiver(packageReceiver, filter);
  }

  final void markInstalled(String id, String packageName, String className) {
    try {
      PackageManager packageManager = new PackageManagerWrapper(context);
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

      PluginInfo pluginInfo = (PluginInfo) this.pendingPlugins.get(id);
      if (pluginInfo == null)
        return;

      pluginInfo.setPackageName(packageInfo.packageName);
      pluginInfo.setClassName(className);
      pluginInfo.setApkPath(packageInfo.versionName);
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
          && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
        pluginInfo.setStatus(1);
      else
        pluginInfo.setStatus(0);
      pendingPlugins.remove(id);
      installedPlugins.put(id, pluginInfo);
    } catch (Exception e) {
    }
  }

  public static PluginManager getInstance() {
    synchronized (PluginManager.class) {
      if (instance == null) {
        instance = new PluginManager(LBEApplication.getInstance());
      }
      return instance;
    }
  }

  private void scanInstalledPlugins() {
    Intent intent = new Intent("com.zenralix.security.intent.plugin_find");

    PackageManager pm = new PackageManagerWrapper(context);
    List receivers = pm.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);

    for (int i = 0; i < receivers.size(); i++) {
      ActivityInfo activityInfo = ((ResolveInfo) receivers.get(i)).activityInfo;
      try {
        markInstalled(activityInfo.metaData.getString("id"),
            activityInfo.packageName, activityInfo.name);
      } catch (Exception e) {
      }
    }
  }

  public final PluginInfo getPlugin(String id) {
    PluginInfo pluginInfo;
    synchronized (this) {
      pluginInfo = (PluginInfo) installedPlugins.get(id);
      if (pluginInfo == null) {
        pluginInfo = (PluginInfo) pendingPlugins.get(id);
      }
    }
    return pluginInfo;
  }

  public final List getInstalledPlugins() {
    List installedPlugins = new ArrayList();

    synchronized (this) {
      installedPlugins.addAll(this.installedPlugins.values());
    }
    return installedPlugins;
  }

  public final void handleDownloadCompletion(Intent intent) {
    new Thread(new DownloadCompleteTask(this, intent)).start();
  }

  public final boolean startDownload(String pluginId, int status) {
    Uri targetApk;
    PluginInfo plugin;
    synchronized (this) {
      plugin = getPlugin(pluginId);
      plugin.setStatus(status);

      targetApk = DownloadHelper.getDownloadUri(plugin.getPluginId() + ".apk", false);
      if ((!this.installedPlugins.containsKey(pluginId))
          && (this.pendingPlugins.containsKey(pluginId))) {
        if ((DownloadHelper.isUrlDownloading(plugin.getVersion()))
            || (DownloadHelper.isFileDownloading(targetApk.toString()))) {
          this.handler.post(new PluginErrorToast(this, plugin));
          return false;
        } else if (DownloadHelper.canDownload(this.context)) {
          DownloadManagerWrapper manager = DownloadHelper.getDownloadManager();
          DownloadRequest request = new DownloadRequest(Uri.parse(plugin.getVersion()));
          request.setHint(DownloadHelper.getDownloadUri(plugin.getPluginId() + ".apk", true));
          request.setDescription(plugin.getLabel());
          request.setMimeType("application/vnd.android.package-archive");
          request.setNotificationEnabled();
          request.hideNotification();
          request.setTitle(plugin.getLabel());
          request.allowAllNetworkTypes();
          request.getExtras().putString("com.zenralix.security.extra.plugin_id", plugin.getPluginId());

          int downType = 0;
          if("antitheft".equals(pluginId)) {
            downType = 4;
          }else if("privacyspace".equals(pluginId)) {
            downType = 5;
          }
          request.getExtras().putInt("lbe_download_type", downType);
          request.getExtras().putInt("com.zenralix.security.extra_install_method", plugin.getStatus());
          this.context.startActivity(new Intent(this.context, DownloadPromptActivity.class)
                  .putExtra("com.zenralix.security.intent.extra_download_id",
                      manager.enqueue(request)).addFlags(268435456));
        } else {
          return false;
        }
        return true;
      } else {
        this.handler.post(new PluginMissingToast(this, plugin));
        return false;
      }
    }
  }

  public final boolean verifySignature(String pluginId, String version) {
    synchronized (this) {
      PluginInfo pluginInfo = (PluginInfo) this.installedPlugins.get(pluginId);
      if (pluginInfo != null) {
        return CommonUtils.isNewerThan(version, pluginInfo.getApkPath());
      }
      return false;
    }
  }

  public final int getCombinedFlags() {
    synchronized (this) {
      int flags = 0;
      for (Iterator ite = this.installedPlugins.values().iterator(); ite.hasNext();) {
        PluginInfo pluginInfo = (PluginInfo) ite.next();
        flags |= pluginInfo.getCategory();
      }

      return flags;
    }
  }

  public final boolean launchIfNotRunning(String pluginId) {
    Intent intent;
    synchronized (this) {
      PluginInfo pluginInfo = (PluginInfo) this.installedPlugins.get(pluginId);
      if (pluginInfo == null)
        return false;
      boolean running = false;

      ActivityManager am = (ActivityManager) context
          .getSystemService(Context.ACTIVITY_SERVICE);
      List tasks = am.getRunningTasks(1);
      if (tasks != null && tasks.size() == 1 && pluginInfo.getPackageName() != null
          && pluginInfo.getPackageName()
              .equals(((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity
                  .getPackageName())) {
        running = true;
      }

      if (pluginInfo == null || pluginInfo.getPackageName() == null || running) {
        return false;
      }
      intent = new Intent("com.zenralix.security.intent.plugin_launch");
      intent.setComponent(pluginInfo.getComponent());
      context.sendBroadcast(intent);
    }
    return true;
  }

  public final boolean launchPlugin(String pluginId) {
    Intent intent;
    synchronized (this) {
      PluginInfo pluginInfo = (PluginInfo) this.installedPlugins.get(pluginId);
      if (pluginInfo == null)
        return false;

      intent = new Intent("com.zenralix.security.intent.plugin_launch");
      intent.setComponent(pluginInfo.getComponent());
      context.sendBroadcast(intent);
    }
    return true;
  }

  public final boolean isInstalled(String pluginId) {
    synchronized (this) {
      PluginInfo pluginInfo = (PluginInfo) this.installedPlugins.get(pluginId);
      if (pluginInfo != null && pluginInfo.getPackageName() != null)
        return true;
      return false;
    }
  }

  public final int getInstallFlags(String pluginId) {
    synchronized (this) {
      IRootOperation operation = ServiceLocator.getRootOperation();
      if (installedPlugins.get(pluginId) != null) {
        return PluginInstaller
            .filterFlags((PluginInfo) installedPlugins.get(pluginId), operation);
      } else if (pendingPlugins.get(pluginId) != null) {
        return PluginInstaller
            .filterFlags((PluginInfo) pendingPlugins.get(pluginId), operation);
      }
      return 0;
    }
  }

  public final String getPluginPath(String pluginId) {
    synchronized (this) {
      PluginInfo pluginInfo = (PluginInfo) this.installedPlugins.get(pluginId);
      if (pluginInfo != null)
        return pluginInfo.getApkPath();
      return null;
    }
  }
}
