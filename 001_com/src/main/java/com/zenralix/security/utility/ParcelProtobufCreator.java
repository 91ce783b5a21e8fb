/*
 * A Parcelable creator that rebuilds a ParcelProtobuf from a Parcel and allocates arrays of that
 * type.
 */
package com.zenralix.security.utility;

import android.os.Parcel;

final class ParcelProtobufCreator
	implements android.os.Parcelable.Creator
{

	ParcelProtobufCreator()
	{
	}

	public final Object createFromParcel(Parcel parcel)
	{
		return new ParcelProtobuf(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new ParcelProtobuf[i];
	}
}
