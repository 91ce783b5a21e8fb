/*
 * Cleans up after one package on a background thread. It deletes that package's notification
 * files, removes its rows from the adware content provider, then scans for leftover cache folders
 * and, if any folder holds data, opens a deep-clean prompt. The thread reads its Context from the
 * owning PackageMonitor, so that context must be set before start() is called.
 */
package com.zenralix.security.service;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.bean.SDCacheScanResult;
import com.zenralix.security.service.adblock.AdwareProvider;
import com.zenralix.security.service.optimizer.CacheCleaner;
import com.zenralix.security.ui.softmanager.DeepCleanPromptActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class CacheCleanTask extends Thread {
  final PackageMonitor owner;
  private String packageName;
  
  public CacheCleanTask(PackageMonitor paramPackageMonitor, String paramString)
  {
    this.owner = paramPackageMonitor;
    this.packageName = paramString;
  }
  
  @Override
  public final void run() {
    Context context = this.owner.context;
    String workDir = packageName;

    // With external storage mounted, the folder sits under the storage root in a directory named
    // after this app's own package. Otherwise it falls back to the app's private cache directory.
    String path = null;
    if ("mounted".equals(Environment.getExternalStorageState())) 
    	path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/notification";
    else
        path = context.getCacheDir() + "/" + "notification";
    
    // Remove notification files belonging to this package
    File directory = new File(path);
    if (directory.exists()) {
      File[] files = directory.listFiles();
      for (File file : files) {
        // This is a prefix match, so a package name of "com.a" also removes files that begin with
        // "com.ab".
        if (file.getName().startsWith(workDir)) {
          file.delete();
        }
      }
    }
    // The selection binds packageName as its single argument, so only rows whose package column
    // equals it exactly are deleted.
    owner.context.getContentResolver().delete(AdwareProvider.CONTENT_URI, "package=?", new String[] {packageName});
    List<String> ids = new ArrayList<String>();
    ids.add(packageName);
    CacheCleaner cleaner = new CacheCleaner(LBEApplication.getInstance(), ids);
    // The scan covers only the one package placed in ids.
    ArrayList<SDCacheScanResult> scanResults = cleaner.scan(null);
    if (scanResults == null) {
      return;
    }
    // Offer a deep clean when any leftover folder still holds data
    for (SDCacheScanResult value : scanResults) {
      if (value.totalSize > 0) {
        Intent intent = new Intent(owner.context, DeepCleanPromptActivity.class);
        // A new task is required because the context used here need not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_pkgs", packageName);
        // The whole result list is passed, including any zero-size entries, and the break below
        // keeps a second prompt from opening.
        intent.putExtra("extra_folder", scanResults);
        owner.context.startActivity(intent);
        break;
      }
    }
  }
}
