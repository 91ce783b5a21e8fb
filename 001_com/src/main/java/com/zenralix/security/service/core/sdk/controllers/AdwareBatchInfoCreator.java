/*
 * Rebuilds AdwareBatchInfo objects from a Parcel and allocates typed arrays of them, acting as the
 * Parcelable creator.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Parcel;
import android.os.Parcelable;

final class AdwareBatchInfoCreator implements Parcelable.Creator {
	AdwareBatchInfoCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(final Parcel parcel) {
		// Parcel reads are positional, so this order must match the write order; a nonzero int
		// becomes true.
		return new AdwareBatchInfo(parcel.readString(), parcel.createByteArray(), (parcel.readInt() != 0 ? true : false), parcel.createIntArray(), parcel.createIntArray(), parcel.createStringArray(), parcel.createStringArray());
	}

	@Override
	public final Object[] newArray(final int size) {
		return new AdwareBatchInfo[size];
	}
}
