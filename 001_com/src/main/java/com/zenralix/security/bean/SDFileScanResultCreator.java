/*
 * Recreates an SDFileScanResult by reading seven values straight into its fields: the total file
 * count, then a count and a byte size for each of the cache, temp and large file groups.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SDFileScanResultCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      SDFileScanResult result = new SDFileScanResult();
      // The reads must follow the writer's exact sequence of int and long values; one mismatched
      // type shifts every later field.
      int totalFiles = parcel.readInt();
      result.totalFiles = totalFiles;
      int cacheFileCount = parcel.readInt();
      result.cacheFileCount = cacheFileCount;
      long cacheFileSize = parcel.readLong();
      result.cacheFileSize = cacheFileSize;
      int tempFileCount = parcel.readInt();
      result.tempFileCount = tempFileCount;
      long tempFileSize = parcel.readLong();
      result.tempFileSize = tempFileSize;
      int largeFileCount = parcel.readInt();
      result.largeFileCount = largeFileCount;
      long largeFileSize = parcel.readLong();
      result.largeFileSize = largeFileSize;
      return result;
   }

   public final Object[] newArray(int size) {
      return new SDFileScanResult[size];
   }
}
