/*
 * Holds one saved notification icon: the app's PackageInfo, the icon's file and the decoded
 * drawable, all filled in by PackageRecordLoader.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

final class PackageRecord
{
    public BitmapDrawable icon;
    public File iconFile;
    public PackageInfo packageInfo;
    
    PackageRecord()
    {
    }
}
