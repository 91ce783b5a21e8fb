/*
 * Loads NotificationFragment's records in the background. For each package policy from the SDK
 * facade it checks every UID index. For each UID that qualifies, it reads the stored icon file,
 * decrypts it in memory with CryptoManager and decodes it into a bitmap. One package can therefore
 * produce several records, one per UID, which is why NotificationFragment removes records by
 * package name.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.notification.NotificationIconFiles;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.crypto.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PackageRecordLoader extends ResultLoader
{
    private CryptoManager imageLoader;
    private List records;
    
    public PackageRecordLoader(Context context)
    {
        super(context);
        
        imageLoader = CryptoManager.getInstance();
    }

    public final List loadData()
    {
        records = new ArrayList();
        for (Iterator iterator = ServiceLocator.getSdkFacade().getPackagePolicies(getContext()).entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            PackageInfo packageinfo = (PackageInfo)entry.getKey();
            PackageDelta packagedelta = (PackageDelta)entry.getValue();
            for (int i = 0; i < packagedelta.getUidCount(); i++)
            {
                // A UID is kept when the whole package is rejected or when that UID is enabled;
                // for example, a non-reject policy with UID 0 enabled and UID 1 disabled yields a
                // record for index 0 only.
                if (packagedelta.getAction() != Action.REJECT && !packagedelta.isEnabled(i))
                {
                    continue;
                }

                File file = NotificationIconFiles.getIconFile(this.getContext(), packageinfo.packageName, packagedelta.getUid(i));
                // A UID with no icon file on disk produces no record.
                if (!file.exists())
                {
                    continue;
                }

                // A failure while decrypting or decoding drops only this UID's record.
                try
                {
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    imageLoader.decryptFile(file, bytearrayoutputstream);

                    byte bytes[] = bytearrayoutputstream.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    PackageRecord packagerecord = new PackageRecord();
                    packagerecord.packageInfo = packageinfo;
                    packagerecord.iconFile = file;
                    packagerecord.icon = new BitmapDrawable(bitmap);

                    records.add(packagerecord);
                }
                catch (Exception e) {}
            }
        }

        return this.records;
    }
}
