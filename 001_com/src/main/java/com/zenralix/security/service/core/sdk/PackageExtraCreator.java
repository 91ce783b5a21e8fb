/*
 * Rebuilds an SDKMessage.PackageExtra from a Parcel by reading one string; newArray supplies typed
 * PackageExtra arrays.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageExtraCreator implements Parcelable.Creator
{
    PackageExtraCreator()
    {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new SDKMessage.PackageExtra(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SDKMessage.PackageExtra[size];
    }
}
