/*
 * An app package entry with its notification policy attached; NotificationLoader sets config right
 * after construction, and NotificationListAdapter reads it without a null check.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.utility.AppPackageFile;

final class AppNotificationItem extends AppPackageFile
{
    public PackageDelta config;
    
    public AppNotificationItem(PackageInfo packageinfo)
    {
        super(packageinfo);
    }
}
