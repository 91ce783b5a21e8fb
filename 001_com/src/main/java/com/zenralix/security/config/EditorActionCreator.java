/*
 * Rebuilds EditorAction objects from a Parcel by reading an int and then two strings, an order the
 * writer must follow.
 */
package com.zenralix.security.config;

import android.os.Parcel;
import android.os.Parcelable;

final class EditorActionCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
	{
		return new EditorAction(parcel.readInt(), parcel.readString(), parcel.readString());
	}

	public final Object[] newArray(int n)
	{
		return new EditorAction[n];
	}
}
