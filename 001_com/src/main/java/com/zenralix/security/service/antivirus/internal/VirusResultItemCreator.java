/*
 * Rebuilds VirusResultItem objects from parcels and sizes typed arrays for them, serving as
 * VirusResultItem.CREATOR.
 */
package com.zenralix.security.service.antivirus.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class VirusResultItemCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel)
  {
    return new VirusResultItem(parcel);
  }

  public final Object[] newArray(int size)
  {
    return new VirusResultItem[size];
  }
}
