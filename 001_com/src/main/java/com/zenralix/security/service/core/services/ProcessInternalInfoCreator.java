/*
 * Rebuilds ProcessInternalInfo by creating a default instance and reading fields in exactly the
 * order writeToParcel wrote them. The three lists are appended into the fields' pre-made
 * ArrayLists.
 */
package com.zenralix.security.service.core.services;

import android.os.Parcel;
import android.os.Parcelable;

final class ProcessInternalInfoCreator implements
		Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		ProcessInternalInfo info = new ProcessInternalInfo();
		info.pid = source.readInt();
		// A null array written by writeStringArray comes back as null, replacing the empty
		// default.
		info.packageNames = source.createStringArray();
		source.readList(info.serviceList, null);
		source.readList(info.providerList, null);
		source.readList(info.activityList, null);
		info.foreground = source.readInt() != 0;
		info.system = source.readInt() != 0;
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		return new ProcessInternalInfo[size];
	}
}
