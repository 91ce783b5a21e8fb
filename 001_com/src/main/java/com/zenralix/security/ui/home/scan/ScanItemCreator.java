/*
 * Parcelable creator that rebuilds a ScanItem from a parcel and allocates ScanItem arrays of the
 * requested size.
 */
package com.zenralix.security.ui.home.scan;

import android.os.Parcel;

final class ScanItemCreator
    implements android.os.Parcelable.Creator
{

    public final Object createFromParcel(Parcel parcel)
    {
        return new ScanItem(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new ScanItem[i];
    }

    ScanItemCreator()
    {
    }
}
