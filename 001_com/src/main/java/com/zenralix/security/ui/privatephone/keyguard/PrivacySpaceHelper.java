/*
 * Static helpers that check whether a separate privacy app or plugin is present and that start the
 * plugin's download. One check reads the installed package's version and another reads the
 * downloaded archive at APK_PATH. A third scans the plugin manager's installed list. The last
 * method builds a download request from the plugin's info, enqueues it and opens a prompt screen
 * carrying the returned id. No state is kept apart from the archive path, which is built when the
 * class loads.
 */
package com.zenralix.security.ui.privatephone.keyguard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;

import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadRequest;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.service.plugin.vo.PluginInfo;
import com.zenralix.security.ui.download.DownloadPromptActivity;

import java.io.File;
import java.util.Iterator;

public final class PrivacySpaceHelper
{

    /**
     * Fixed location of the downloaded archive on external storage, read by needsPrivacyAppUpdate.
     */
    public static final String APK_PATH;

    /**
     * Built once at class load. For example, a storage root of /sdcard gives
     * /sdcard/com.zenralix.security/download/PrivacySpace.apk.
     */
    static 
    {
        File file = Environment.getExternalStorageDirectory();
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(file));
        StringBuilder stringbuilder1 = stringbuilder.append("/");
        StringBuilder stringbuilder2 = stringbuilder1.append("com.zenralix.security");
        StringBuilder stringbuilder3 = stringbuilder2.append("/");
        StringBuilder stringbuilder4 = stringbuilder3.append("download");
        StringBuilder stringbuilder5 = stringbuilder4.append("/");
        StringBuilder stringbuilder6 = stringbuilder5.append("PrivacySpace");
        StringBuilder stringbuilder7 = stringbuilder6.append(".apk");
        APK_PATH = stringbuilder7.toString();
    }

    /**
     * True only when com.zenralix.privacy is installed with versionCode 18 or higher. A package that is
     * not installed counts as false.
     */
    public static final boolean isPrivacyAppInstalled(Context context)
    {
        boolean flag;
        try
        {
            PackageManager packagemanager = context.getPackageManager();
            PackageInfo packageinfo = packagemanager.getPackageInfo("com.zenralix.privacy", 0);
            if(packageinfo.versionCode > 17)
            {
                flag = true;
            } else
            {
                flag = false;
            }
        }
        catch(NameNotFoundException namenotfoundexception)
        {
            flag = false;
        }
        return flag;
    }

    public static final boolean isPrivacySpacePluginInstalled()
    {
        PluginManager pluginmanager = PluginManager.getInstance();
        // Linear scan that returns true at the first plugin whose id equals privacyspace; an empty
        // list gives false.
        for(Iterator iterator = pluginmanager.getInstalledPlugins().iterator(); iterator.hasNext();)
        {
           PluginInfo plugininfo = (PluginInfo)iterator.next();
            if("privacyspace".equals(plugininfo.getPluginId()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Inspects the archive file at APK_PATH, not the installed package. It returns true when the
     * file can't be parsed (getPackageArchiveInfo gives null, e.g. no file) or its versionCode is
     * below 18. For example, 17 gives true and 18 gives false.
     */
    public static final boolean needsPrivacyAppUpdate(Context context)
    {
        boolean flag;
        PackageManager packagemanager = context.getPackageManager();
        String apk_path = APK_PATH;
        PackageInfo packageinfo = packagemanager.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
        if(packageinfo == null || packageinfo.versionCode < 18)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Does nothing when DownloadHelper.canDownload refuses; the looked-up plugin info is only
     * dereferenced inside that branch.
     */
    public static void startPrivacySpaceDownload(Context context)
    {
        PluginInfo plugininfo = PluginManager.getInstance().getPlugin("privacyspace");
        if(DownloadHelper.canDownload(context))
        {
            DownloadManagerWrapper downloadmanagerwrapper = DownloadHelper.getDownloadManager();
            // The request's address is parsed from the value the plugin info returns from
            // getVersion().
            Uri uri = Uri.parse(plugininfo.getVersion());
            DownloadRequest downloadrequest = new DownloadRequest(uri);
            // The hint's file name is the plugin id plus .apk; for example, an id of privacyspace
            // gives privacyspace.apk.
            StringBuilder stringbuilder = new StringBuilder(String.valueOf(plugininfo.getPluginId())).append(".apk");
            downloadrequest.setHint(DownloadHelper.getDownloadUri(stringbuilder.toString(), true));
            downloadrequest.setDescription(plugininfo.getLabel());
            downloadrequest.setMimeType("application/vnd.android.package-archive");
            downloadrequest.setNotificationEnabled();
            downloadrequest.hideNotification();
            downloadrequest.setTitle(plugininfo.getLabel());
            downloadrequest.allowAllNetworkTypes();
            String s = plugininfo.getPluginId();
            // Extras tag the request with the plugin id, download type 5 and the plugin's status
            // under the install-method key.
            downloadrequest.getExtras().putString("com.zenralix.security.extra.plugin_id", s);
            downloadrequest.getExtras().putInt("lbe_download_type", 5);
            int i = plugininfo.getStatus();
            downloadrequest.getExtras().putInt("com.zenralix.security.extra_install_method", i);
            // enqueue returns the download id, which goes to DownloadPromptActivity as an extra so
            // that screen can refer to this download.
            long l = downloadmanagerwrapper.enqueue(downloadrequest);
            Intent intent = (new Intent(context, DownloadPromptActivity.class)).putExtra("com.zenralix.security.intent.extra_download_id", l);
            intent.addFlags(0x10000000);
            context.startActivity(intent);
        }
    }
}
