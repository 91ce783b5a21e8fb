/*
 * Loads on a loader thread the apps tied to one permission type. It fetches each package with its
 * op modes from the SDK facade and wraps each as an SdkAppFile tagged with a pair of zero
 * counters. It then walks the logged events for the same type, newest first, and raises the
 * counters of matching packages. AppGroupAdapter reads these counters from each app's tag for its
 * status line.
 */
package com.zenralix.security.ui.softmanager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstalledAppsLoader extends ResultLoader
{
  /**
   * Supplies the single type id used both to filter packages and to select events.
   */
  private Permission service;

  public InstalledAppsLoader(Context context, Permission service)
  {
    super(context);
    this.service = service;
  }

  @Override
  public final List loadData()
  {
    SdkFacade sdkFacade = ServiceLocator.getSdkFacade();
    List appList = new ArrayList();
    try
    {
      int[] typeIds = new int[1];
      typeIds[0] = this.service.getTypeId();
      HashMap packages = sdkFacade.getFilteredPackages(getContext(), null, typeIds);
      // Indexed by package name so each event finds its app without a scan. Two entries sharing a
      // name both stay in the list, but the index keeps only the later one.
      HashMap appsByPackage = new HashMap();
      for (Map.Entry entry : (Set<Map.Entry>)packages.entrySet())
      {
        getContext();
        SdkAppFile appFile = new SdkAppFile((OpModes)entry.getValue(), (PackageInfo)entry.getKey());
        appFile.setTag(new AppGroup(Integer.valueOf(0), Integer.valueOf(0)));
        appsByPackage.put(((PackageInfo)entry.getKey()).packageName, appFile);
        appList.add(appFile);
      }
      // Count the logged events per package and action
      for (EventLog log : sdkFacade.queryEvents(EventLog.buildSelection(typeIds, null, null).toString(), "timestamp DESC"))
      {
        SdkAppFile appFile = (SdkAppFile)appsByPackage.get(log.getPackageName());
        // Events for packages outside the filtered set are skipped.
        if (appFile != null)
        {
          AppGroup counts = (AppGroup)appFile.getTag();
          // Action 3 raises the first counter, action 1 the second, and other actions count
          // nothing. For example, events with actions 3, 3, 1 and 2 give first 2 and second 1.
          if (log.getAction() == 3)
            counts.first = Integer.valueOf(1 + ((Integer)counts.first).intValue());
          else if (log.getAction() == 1)
            counts.second = Integer.valueOf(1 + ((Integer)counts.second).intValue());
        }
      }
      return appList;
    }
    catch (Exception exception)
    {
      // On any failure the apps added so far are returned, possibly with partial counts, instead
      // of failing the load.
      exception.printStackTrace();
      return appList;
    }
  }
}
