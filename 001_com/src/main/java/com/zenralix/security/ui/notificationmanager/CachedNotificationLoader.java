/*
 * Builds the two groups shown by NotificationAdvanceActivity for one package. Each entry of the
 * package's uid map, keyed by a notification post time, becomes a NotificationTag whose icon is
 * decrypted from its saved file and decoded into a bitmap. Tags whose value is true get
 * LEVEL_UNKNOWN and go to group 1; the rest get LEVEL_ALLOW and go to group 0. These are the same
 * indexes NotificationAdvanceActivity.onClick moves tags between.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zenralix.security.R;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.notification.NotificationIconFiles;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.crypto.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CachedNotificationLoader extends ResultLoader {
    private PackageDelta config;
    private CryptoManager imageCache;
    private String packageName;

    public CachedNotificationLoader(Context context, CryptoManager imageCache, PackageDelta config, String packageName) {
        super(context);

        // Kept alongside getContext() and used only to locate the icon files.
        this.context = context;
        this.imageCache = imageCache;
        this.config = config;
        this.packageName = packageName;
    }

    private Context context;

    @Override
    public List loadData() {
        List result = new ArrayList();
        // Group labels are formatted with a fixed count of 0 and never updated here;
        // AdvanceActivityAdapter formats its own titles from the live list sizes.
        result.add(new AppGroup(getContext().getString(R.string.NotificationAdvanceActivity_Intercepted,
                new Object[]{0}), new ArrayList()));
        result.add(new AppGroup(getContext().getString(R.string.NotificationAdvanceActivity_Allowed,
                new Object[]{0}), new ArrayList()));

        try {
            Set<Map.Entry<Long,Boolean>> notifications = config.getUidMap().entrySet();
            for (Map.Entry<Long,Boolean> notification : notifications)
            {
                NotificationTag tag = new NotificationTag();
                tag.packageName = packageName;
                tag.postTime = notification.getKey();
                // True maps to LEVEL_UNKNOWN and false to LEVEL_ALLOW, the same pairing
                // NotificationAdvanceActivity.onClick writes back through setUid.
                tag.state = notification.getValue() ? ServiceLevels.LEVEL_UNKNOWN : ServiceLevels.LEVEL_ALLOW;

                File iconFile = NotificationIconFiles.getIconFile(context, tag.packageName, tag.postTime);
                // Entries without a saved icon file are skipped, as are entries whose bytes do not
                // decode, since a tag is listed only when tag.icon is set; with a null imageCache
                // no entry is listed at all.
                if (iconFile.exists()) {
                    ByteArrayOutputStream iconData = new ByteArrayOutputStream();
                    if (imageCache != null) {
                        // The whole file is decrypted into memory first because BitmapFactory
                        // needs the plain image bytes.
                        imageCache.decryptFile(iconFile, iconData);
                        byte[] bytes = iconData.toByteArray();
                        tag.icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }

                    if (tag.icon != null) {
                        if (tag.state == ServiceLevels.LEVEL_UNKNOWN) {
                            ((List) ((AppGroup) result.get(1)).second).add(tag);
                        } else {
                            ((List) ((AppGroup) result.get(0)).second).add(tag);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the groups with the tags added so far are still
            // returned.
            e.printStackTrace();
        }
        return result;
    }
}
