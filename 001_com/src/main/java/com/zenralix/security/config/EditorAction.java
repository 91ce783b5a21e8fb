package com.zenralix.security.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One queued editor step (type 0 = clear, 1 = put, 2 = remove) sent to the preference store;
 * parcels as int, string, string, the order EditorActionCreator reads.
 */
public final class EditorAction implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new EditorActionCreator();

	final int type;
	final String key;
	final String value;

	EditorAction(int type, String key, String value)
	{
		this.type = type;
		this.key = key;
		this.value = value;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(type);
		dest.writeString(key);
		dest.writeString(value);
	}
}
