/*
 * Rebuilds an SDKMessage.PackageListExtra from a Parcel by reading one string array; newArray
 * supplies typed PackageListExtra arrays.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageListExtraCreator implements Parcelable.Creator
{
    PackageListExtraCreator()
    {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new SDKMessage.PackageListExtra(parcel.createStringArray());
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SDKMessage.PackageListExtra[size];
    }
}
