/*
 * Rebuilds NotificationRecord objects from a Parcel for NotificationRecord.CREATOR, passing a
 * dummy byte to reach the package-private constructor.
 */
package com.zenralix.security.service.core.services;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationRecordCreator implements
		Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new NotificationRecord(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new NotificationRecord[size];
	}
}
