package com.zenralix.security.service.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.plugin.vo.PluginInfo;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.Iterator;
import java.util.List;

final class PackageChangeReceiver extends BroadcastReceiver {
  final PluginManager pluginManager;

  PackageChangeReceiver(PluginManager pluginManager) {
    super();
    this.pluginManager = pluginManager;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
      try {
        String packageName = intent.getData().getSchemeSpecificPart();
        Intent intent2 = new Intent("com.zenralix.security.intent.plugin_find");
        intent2.setPackage(packageName);
        List pluginInfos = new PackageManagerWrapper(context)
            .queryBroadcastReceivers(intent2, PackageManager.GET_META_DATA);
        for (int i = 0; i < pluginInfos.size(); i++) {
          ResolveInfo resolveInfo = (ResolveInfo) pluginInfos.get(i);
          String pluginId = resolveInfo.activityInfo.metaData.get("id").toString();
          this.pluginManager.markInstalled(pluginId, packageName, resolveInfo.activityInfo.name);
          if (com.zenralix.security.ui.BackgroundExitMonitor.activityCount() > 0) {
            this.pluginManager.serviceManager.send(
                new Intent("com.zenralix.security.action.plugin_install_finish").putExtra(
                    "com.zenralix.security.extra.plugin_id", pluginId));
            this.pluginManager.launchIfNotRunning(pluginId);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
      try {
        String packageName = intent.getData().getSchemeSpecificPart();
        if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
          for (Iterator iterator = this.pluginManager.installedPlugins.values().iterator(); iterator
              .hasNext();) {
            PluginInfo installedPlugin = (PluginInfo) iterator.next();
            if (installedPlugin.getPackageName().equals(packageName)) {
              String pluginId = installedPlugin.getPluginId();
              // Move the plugin back to the pending list
              PluginInfo installedPlugin2 = (PluginInfo) this.pluginManager.installedPlugins
                  .get(pluginId);
              if (installedPlugin2 != null) {
                installedPlugin2.setPackageName(null);
                installedPlugin2.setApkPath(null);
                this.pluginManager.installedPlugins.remove(pluginId);
                this.pluginManager.pendingPlugins.put(pluginId, installedPlugin2);
              }
              return;
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }
}
