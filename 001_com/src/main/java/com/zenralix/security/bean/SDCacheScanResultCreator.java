/*
 * Recreates an SDCacheScanResult from a Parcel by filling its empty name, label and path lists and
 * then the total size, in the order writeToParcel wrote them; icons and entries stay empty.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class SDCacheScanResultCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      SDCacheScanResult result = new SDCacheScanResult();
      List names = result.packageNames;
      parcel.readStringList(names);
      List labelList = result.labels;
      parcel.readStringList(labelList);
      List paths = result.filePaths;
      parcel.readStringList(paths);
      long size = parcel.readLong();
      result.totalSize = size;
      return result;
   }

   public final Object[] newArray(int size) {
      return new SDCacheScanResult[size];
   }
}
