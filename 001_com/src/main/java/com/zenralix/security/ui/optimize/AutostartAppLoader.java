/*
 * Builds the autostart list: installed apps with a uid of 10000 or more that declare broadcast
 * receivers, minus protected packages, this app and the own-package list. Protected packages come
 * from the system whitelist, from every package of a foreground or system process, and from every
 * package in the scanner's groups. Each kept package becomes a PackageInfoItem keyed by package
 * name. It then gets its ACTION_BOOT_COMPLETED receivers as children and its blocked flag from
 * BlockedAppStore, and the items are returned sorted by NameComparator.
 */
package com.zenralix.security.ui.optimize;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.service.core.services.ProcessInternalInfo;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.PackageWhitelist;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.ui.optimize.fragments.PackageInfoItem;
import com.zenralix.security.utility.IPSparseArray;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AutostartAppLoader extends ResultLoader {
  public AutostartAppLoader(Context context) {

    super(context);
  }

  @Override public final List loadData() {

    BlockedAppStore blockedAppStore = new BlockedAppStore(getContext());
    HashMap<String, PackageInfoItem> map = new HashMap<String, PackageInfoItem>();
    List<PackageInfo> allPackages =
      new PackageManagerWrapper(getContext())
        .getInstalledPackages(PackageManager.GET_RECEIVERS);
    // The set is a new copy, so adding process and group packages below leaves
    // PackageWhitelist.systemPackages unchanged.
    HashSet<String> protectedPackages = new HashSet<String>(PackageWhitelist.systemPackages);
    new ProcessScanner(getContext());
    // If the process scan throws, the set keeps whatever was added before the failure and loading
    // goes on.
    try {
      IPSparseArray processInfos = ProcessScanner.getProcesses();
      for (int i = 0; i < processInfos.size(); i++) {
        ProcessInternalInfo info = (ProcessInternalInfo) processInfos.valueAt(i);
        if (info.foreground || info.system) {
          String[] packageNames = info.packageNames;
          for (String packageName : packageNames)
            protectedPackages.add(packageName);
        }
      }
      String[] whiteListKeys = ProcessScanner.getGroupNames();
      Map<String, ArrayList<String>> whiteListPackages = ProcessScanner.getGroups();
      for (String whitePackage : whiteListKeys) {
        ArrayList<String> pkgs = whiteListPackages.get(whitePackage);
        if (pkgs != null)
          protectedPackages.addAll(pkgs);
      }
    } catch (Exception ignored) {}
    for (PackageInfo info : allPackages) {
      // Uids under 10000 are Android system uids. The map check skips a package that is listed
      // twice, and a package whose PackageInfoItem constructor throws is left out.
      if (!protectedPackages.contains(info.packageName) && map.get(info.packageName) == null
        && info.receivers != null && info.receivers.length != 0
        && info.applicationInfo.uid >= 10000
        && !getContext().getPackageName().equals(info.packageName)
        && !PackageWhitelist.ownPackages.contains(info.packageName))
        try {
          map.put(info.packageName, new PackageInfoItem(info));
        } catch (Exception ignored) {}
    }

    PackageManagerWrapper packageManagerWrapper = new PackageManagerWrapper(getContext());
    Intent systemIntent = new Intent(Intent.ACTION_BOOT_COMPLETED);
    // Disabled receivers are included, so a boot receiver that is switched off still shows.
    // Receivers of packages not in the map are ignored, for example those of a system app.
    List<ResolveInfo> roots = packageManagerWrapper.queryBroadcastReceivers(systemIntent,
      PackageManager.GET_DISABLED_COMPONENTS);
    for (ResolveInfo rootInfo : roots) {

      PackageInfoItem rootItem = map.get(rootInfo.activityInfo.packageName);
      if (rootItem != null)
        rootItem.children.add(new ComponentName(rootInfo.activityInfo.packageName,
          rootInfo.activityInfo.name));
    }

    // Records for packages that were filtered out above are skipped.
    for (AutostartBlockApp appRecord : (List<AutostartBlockApp>) blockedAppStore.getBlockedApps()) {
      PackageInfoItem item = map.get(appRecord.packageName);
      if (item != null)
        item.blocked = true;
    }

    ArrayList<PackageInfoItem> list = new ArrayList<PackageInfoItem>(map.values());
    Collections.sort(list, new NameComparator());
    return list;
  }
}
