/*
 * Rebuilds EventLog objects from Parcels for the CREATOR field, reading the fields in the same
 * order writeToParcel writes them.
 */
package com.zenralix.security.service.core;

import android.os.Parcel;
import android.os.Parcelable;

final class EventLogCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel) {
		EventLog log = new EventLog();
		log.rowId=parcel.readLong();
        log.packageName=parcel.readString();
        log.type=parcel.readInt();
        log.timestamp=parcel.readLong();
        log.title=parcel.readString();
        log.content=parcel.readString();
        log.action=parcel.readInt();
        // createByteArray returns null when a null array was written, so a null raw stays null.
        log.raw=parcel.createByteArray();
		return log;
	}

	public final Object[] newArray(int size) {
		return new EventLog[size];
	}
}
