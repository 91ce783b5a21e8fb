package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Counts and sizes of the rubbish found on the SD card: totalFiles empty folders and files, cache,
 * temporary and large files. SDFileScanResultCreator reads it back in this field order.
 */
public class SDFileScanResult implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new SDFileScanResultCreator();
    public int totalFiles;
    public int cacheFileCount;
    public long cacheFileSize;
    public int tempFileCount;
    public long tempFileSize;
    public int largeFileCount;
    public long largeFileSize;

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(totalFiles);
        parcel.writeInt(cacheFileCount);
        parcel.writeLong(cacheFileSize);
        parcel.writeInt(tempFileCount);
        parcel.writeLong(tempFileSize);
        parcel.writeInt(largeFileCount);
        parcel.writeLong(largeFileSize);
    }
}
