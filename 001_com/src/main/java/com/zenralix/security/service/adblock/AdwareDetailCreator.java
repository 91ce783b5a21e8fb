/*
 * Parcelable.Creator for AdwareDetail: createFromParcel delegates to the Parcel constructor and
 * newArray makes typed arrays of the given size.
 */
package com.zenralix.security.service.adblock;

import android.os.Parcel;
import android.os.Parcelable;

final class AdwareDetailCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel)
    {
        return new AdwareDetail(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new AdwareDetail[size];
    }
}
