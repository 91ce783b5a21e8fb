package com.zenralix.security.ui.optimize;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one ProcessEntry per package from the running processes. The result is in hash order, so
 * callers must sort it.
 */
final class RunningProcessLoader extends ResultLoader {

  public RunningProcessLoader(Context context) {

    super(context);
  }

  private void addProcess(HashMap processes,
                          RunningAppProcessInfo process,
                          int type) {

    try {
      // Keys on the first package of the process. Uids below 10000 are system uids and are
      // skipped.
      String key = process.pkgList[0];
      // The first entry for a package wins. Killable processes are scanned first, so a package
      // present in several lists keeps the lowest type.
      if (process.uid >= 0x2710 && processes.get(key) == null)
        processes.put(key, new ProcessEntry(AppPackageFile.forPackage(getContext(), key), type));
    } catch (Exception ignored) {}
  }

  @Override public final List loadData() {

    ArrayList<Object> result = new ArrayList<Object>();
    ArrayList<Object> foreground = new ArrayList<Object>();
    ArrayList<Object> service = new ArrayList<Object>();
    ArrayList<Object> background = new ArrayList<Object>();
    // The scanner fills the three lists; their order decides the type: 0 killable, 1 kept by the
    // task whitelist, 2 the others (visible ones, this app).
    new ProcessScanner(getContext()).scanProcesses(foreground, service, background);
    HashMap<Object, Object> processes = new HashMap<Object, Object>();
    for (Iterator iterator = foreground.iterator(); iterator.hasNext(); addProcess(processes,
      (RunningAppProcessInfo) iterator.next(), 0))
      ;
    for (Iterator iterator1 = service.iterator(); iterator1.hasNext(); addProcess(processes,
      (RunningAppProcessInfo) iterator1.next(), 1))
      ;
    for (Iterator iterator2 = background.iterator(); iterator2.hasNext(); addProcess(processes,
      (RunningAppProcessInfo) iterator2.next(), 2))
      ;
    result.addAll(processes.values());
    return result;
  }
}
