/*
 * Rebuilds an SDKMessage.IntExtra from a Parcel by reading one int; newArray supplies typed
 * IntExtra arrays.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class IntExtraCreator implements Parcelable.Creator
{
    IntExtraCreator()
    {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new SDKMessage.IntExtra(parcel.readInt());
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SDKMessage.IntExtra[size];
    }
}
