/*
 * Rebuilds a CPUInfo from a Parcel by reading, in a fixed order that must match how it was
 * written, the CPU index, five frequency ints, an int online flag (nonzero means true) and the
 * frequency path.
 */
package com.zenralix.security.service.battery.util;

import android.os.Parcel;
import android.os.Parcelable;

final class CPUInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		boolean b = true;
		CPUInfo cpuInfo = new CPUInfo(parcel.readInt());
		cpuInfo.minFreq = parcel.readInt();
		cpuInfo.maxFreq = parcel.readInt();
		cpuInfo.govMinFreq = parcel.readInt();
		cpuInfo.govMaxFreq = parcel.readInt();
		cpuInfo.curFreq = parcel.readInt();
		if (parcel.readInt() != 0)
			cpuInfo.online = b;
		else
			cpuInfo.online = false;
		cpuInfo.cpuFreqPath = parcel.readString();
		return cpuInfo;
	}

	@Override
	public final Object[] newArray(int size) {
		return new CPUInfo[size];
	}
}
