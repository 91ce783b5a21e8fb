/*
 * Updates one row of NotificationListFragment when a notification_config broadcast arrives. It
 * builds a PackageDelta from the package byte extra, stores it on the first item whose package
 * name matches pkg_name, and redraws the list.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.core.sdk.model.PackageDelta;

final class NotificationConfigReceiver extends BroadcastReceiver
{
    final NotificationListFragment owner;
    
    NotificationConfigReceiver(NotificationListFragment listFragment)
    {
        super();
        owner = listFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("com.zenralix.security.intent.notification_config".equals(intent.getAction()))
        {
            String packageName = intent.getStringExtra("pkg_name");
            byte[] data = intent.getByteArrayExtra("package");

            try
            {
                PackageDelta appconfig = new PackageDelta(data);

                for (int i = 0; i < owner.items.size(); i++)
                {
                    AppNotificationItem appitem = (AppNotificationItem) owner.items.get(i);

                    if (!appitem.getPackageName().equals(packageName))
                        continue;
                    appitem.config = appconfig;

                    if (owner.adapter != null)
                        owner.adapter.notifyDataSetChanged();

                    // The search stops at the first match, so duplicate items for one package keep
                    // their old config.
                    break;
                }
            }
            catch (Exception exception)
            {
                // If the PackageDelta cannot be built, the items keep their old configs.
                return;
            }
        }
    }
}
