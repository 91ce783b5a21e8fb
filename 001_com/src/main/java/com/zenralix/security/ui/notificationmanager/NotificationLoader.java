/*
 * Builds the list of apps for the notification list during a background load. It takes the
 * package-to-policy map from the SDK facade and wraps each entry in an AppNotificationItem
 * carrying its PackageDelta. It keeps every non-system app and keeps system apps only when they
 * are restricted, then sorts the result by name.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NotificationLoader extends ResultLoader
{
    List items;
    private SdkFacade service;
    
    public NotificationLoader(Context context)
    {
        super(context);
        service = ServiceLocator.getSdkFacade();
    }
    
    public final List loadData()
    {
        items = new ArrayList();
        // Each map key is a PackageInfo and each value is that package's PackageDelta.
        Iterator iterator = service.getPackagePolicies(getContext()).entrySet().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                // Sorting happens once, after the last entry has been read.
                Collections.sort(items , new NameComparator());
                return items ;
            }

            Map.Entry entry = (Map.Entry)iterator.next();

            try
            {
                getContext();
                // An entry whose item cannot be built is skipped, and loading continues with the
                // rest.
                AppNotificationItem item = new AppNotificationItem((PackageInfo)entry.getKey());

                item.config = (PackageDelta) entry.getValue();
                // system apps are only listed when their notifications are restricted
                if((((PackageInfo) entry.getKey()).applicationInfo.flags & 1) != 0)
                {
                    // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM; a system app is left out when its
                    // action is accept or anything other than reject or custom.
                    if(item.config.getAction() != Action.ACCEPT)
                    {
                        if(item.config.getAction() == Action.REJECT)
                        {
                            items.add(item);
                        }
                        else if(item.config.getAction() == Action.CUSTOM)
                        {
                            items.add(item);
                        }
                    }
                }
                else
                {
                    items.add(item);
                }
            }
            catch(Exception e)
            {
            }
        } while(true);
    }
}
