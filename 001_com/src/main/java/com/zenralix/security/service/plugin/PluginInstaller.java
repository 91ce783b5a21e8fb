package com.zenralix.security.service.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.zenralix.security.service.RootShell;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.plugin.vo.PluginInfo;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.HexUtils;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.io.File;

public final class PluginInstaller {
  private Context context;

  public PluginInstaller(Context context) {
    this.context = context;
  }

  static int filterFlags(PluginInfo plugin, IRootOperation rootOperation) {
    int flags = plugin.getVersionCode();
    // Bit 1 is cleared when no root operation is available
    if (rootOperation == null) {
      flags &= ~1;
    }

    return flags;
  }

  private static boolean removeSystemPlugin(String packageName, String apkPath) {
    try {
      String systemDirPath = Environment.getRootDirectory().getAbsolutePath();
      if (!RootShell.runAsRoot(RootShell.mountArgs(true, systemDirPath)))
        return false;

      if (!RootShell.runAsRoot(RootShell.rmdirArgs(apkPath)))
        return false;

      File oat = new File(apkPath.substring(0, apkPath.lastIndexOf('.')) + ".odex");
      if (oat.exists()) {
        RootShell.runAsRoot(RootShell.rmdirArgs(oat.getAbsolutePath()));
      }

      RootShell.runAsRoot(RootShell.uninstallArgs(packageName));

      RootShell.runAsRoot(RootShell.mountArgs(false, systemDirPath));
    } catch (Exception e) {
      return false;
    }

    File apk = new File(apkPath);
    return (!apk.exists());
  }

  private boolean installApk(String tmpFilePath) {
    PackageManager pm = new PackageManagerWrapper(context);

    File tmpFile = new File(tmpFilePath);
    File targetApk = new File(String.format("/system/app/%1$s", tmpFile.getName()));
    try {
      PackageInfo archivePackageInfo = pm.getPackageArchiveInfo(tmpFilePath, 0);
      PackageInfo packageInfo = pm.getPackageInfo(archivePackageInfo.packageName, 0);
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
          || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
        return installWithPrompt(tmpFilePath, 0);
      }
      if (packageInfo.applicationInfo.sourceDir != null
          && packageInfo.applicationInfo.sourceDir.startsWith("/system/app")
          && new File(packageInfo.applicationInfo.sourceDir).exists()) {
        targetApk = new File(packageInfo.applicationInfo.sourceDir);
      }
    } catch (Exception e) {
    }

    // System apps are replaced in /system/app through the root shell
    try {
      RootShell.runAsRoot(new String[] {
          "-hex",
          "-installapk",
          HexUtils.toHex(tmpFile.getAbsolutePath().getBytes()),
          HexUtils.toHex(targetApk.getAbsolutePath().getBytes()),
          HexUtils.toHex(Integer.toString(android.os.Process.myPid()).getBytes())
      });
      RootShell.runAsRoot(RootShell.rmdirArgs(tmpFile.getAbsolutePath()));
    } catch (Exception e) {
    }

    if (targetApk.exists()) {
      return true;
    }
    return false;
  }

  private boolean installWithPrompt(String tmpFilePath, int method) {
    boolean successful = false;
    try {
      if (successful = RootShell.runAsRoot(new String[] {
              "-install",
              tmpFilePath
          })) {
        PackageManager pm = new PackageManagerWrapper(context);
        PackageInfo archivePackageInfo = pm.getPackageArchiveInfo(tmpFilePath, 0);
        PackageInfo packageInfo = pm.getPackageInfo(archivePackageInfo.packageName, 0);
        if (method != 2) {
          RootShell.runAsRoot(RootShell.rmdirArgs(tmpFilePath));
        }
      }
    } catch (Exception e) {
      successful = false;
    }
    // Fall back to the system installer
    if (!successful) {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(new File(tmpFilePath)),
          "application/vnd.android.package-archive");
      context.startActivity(intent);
    }
    return successful;
  }

  private boolean cleanupFailedInstall(String packageName) {
    boolean success = false;
    try {
      success = RootShell.runAsRoot(RootShell.uninstallArgs(packageName));
    } catch (Exception e) {
    }
    if (success) {
      try {
        PackageManager pm = new PackageManagerWrapper(context);
        pm.getPackageInfo(packageName, 0);
        success = false;
      } catch (Exception e) {
        success = true;
      }
    }
    if (!success) {
      AutoStartUtils.removeAutoStart(context, packageName);
    }
    return success;
  }

  public final boolean uninstall(String packageName) {
    PackageInfo packageInfo = null;
    try {
      PackageManager pm = new PackageManagerWrapper(context);
      packageInfo = pm.getPackageInfo(packageName, 0);
    } catch (Exception e) {
    }

    if (packageInfo == null)
      return false;
    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
        && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
      return removeSystemPlugin(packageName, packageInfo.applicationInfo.sourceDir);
    }

    return cleanupFailedInstall(packageName);
  }

  public final boolean install(String tmpFilePath, int method) {
    if (method == 1) {
      return installApk(tmpFilePath);
    }
    return installWithPrompt(tmpFilePath, method);
  }
}
