/*
 * Collects the notification list rows into two groups. Live records from the notification service
 * are split by whether they are clearable, and records with LEVEL_UNKNOWN flags are left out.
 * Saved snapshots have their icons decrypted from file and go into the second, not-clearable
 * group. A live record's post time is removed from its package's snapshot entry before the
 * snapshots are read, so that notification is listed only as a live row. The group labels carry
 * the final counts.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenralix.security.R;
import com.zenralix.security.service.core.services.NotificationRecord;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.notification.NotificationIconFiles;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.IPLongSparseArrayInt;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.crypto.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NotificationListLoader extends ResultLoader {
    /**
     * Obtained once per loader and used to decrypt each snapshot icon.
     */
    private CryptoManager imageCache = CryptoManager.getInstance();

    public NotificationListLoader(Context context) {
        super(context);
    }

    @Override
    public List loadData() {
        List groups = new ArrayList();
        List clearableItems = new ArrayList();
        List notClearableItems = new ArrayList();
        // Maps a package name to a sparse array keyed by post time, holding each snapshot's state.
        Map iconList = ServiceLocator.getNotificationIcons();
        Iterator iter;
        Map.Entry entry;

        try {
            Iterator records = ServiceLocator.getNotificationService().getRecords().iterator();
            while (records.hasNext()) {
                NotificationRecord record = (NotificationRecord) records.next();
                if (record.flags == ServiceLevels.LEVEL_UNKNOWN) {
                    continue;
                }

                NotificationItem item = new NotificationItem(record);
                if (record.clearable) {
                    clearableItems.add(item);
                } else {
                    notClearableItems.add(item);
                }

                // a live notification replaces its stored snapshot
                IPLongSparseArrayInt icons = (IPLongSparseArrayInt) iconList.get(item.pkgName);
                // Packages without snapshots have no entry, hence the null check; e.g. snapshots
                // at 100 and 200 plus a live record at 200 leave only 100 to be read below.
                if (icons != null) {
                    icons.delete(item.postTime);
                }
            }

            iter = iconList.entrySet().iterator();
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                IPLongSparseArrayInt items = (IPLongSparseArrayInt) entry.getValue();
                // count is read once before the loop, which only reads the array.
                for (int i = 0, count = items.size(); i < count; i++) {
                    long postTime = items.keyAt(i);
                    int status = (Integer) items.valueAt(i);
                    File iconFile = NotificationIconFiles.getIconFile(getContext(), (String) entry.getKey(), postTime);
                    // Snapshots without an icon file are skipped.
                    if (iconFile.exists()) {
                        try {
                            ByteArrayOutputStream imageData = new ByteArrayOutputStream();
                            // Exceptions from decrypting are caught per file, so a failure drops
                            // only that snapshot; a null bitmap from decodeByteArray is still
                            // added.
                            imageCache.decryptFile(iconFile, imageData);
                            byte[] bytes = imageData.toByteArray();
                            Bitmap icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            notClearableItems.add(new NotificationItem((String) entry.getKey(), postTime, status, icon));
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Labels are formatted after all rows are added, so the counts are final; e.g. three
            // clearable records give the Cleared string formatted with 3.
            groups.add(new AppGroup(getContext().getString(R.string.ExpandNotificationActivity_Cleared, new Object[] {clearableItems.size()}), clearableItems));
            groups.add(new AppGroup(getContext().getString(R.string.ExpandNotificationActivity_Intercepted, new Object[] {notClearableItems.size()}), notClearableItems));
        } catch (Exception e) {
            // If an exception escapes before the groups are added, the returned list is empty.
            e.printStackTrace();
        }
        return groups;
    }
}
