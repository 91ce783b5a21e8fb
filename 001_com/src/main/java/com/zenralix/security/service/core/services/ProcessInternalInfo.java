/*
 * Parcelable description of one process: its pid, package names, service, provider and activity
 * lists, and foreground and system flags. It has no Parcel constructor, so
 * ProcessInternalInfoCreator fills the public fields in writeToParcel's order.
 */
package com.zenralix.security.service.core.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProcessInternalInfo implements Parcelable {
	public int pid = 0;
	public String[] packageNames = new String[0];
	public List serviceList = new ArrayList();
	public List providerList = new ArrayList();
	public List activityList = new ArrayList();
	public boolean foreground;
	public boolean system;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pid);
		dest.writeStringArray(packageNames);
		dest.writeList(serviceList);
		dest.writeList(providerList);
		dest.writeList(activityList);
		// Booleans travel as 1 or 0.
		dest.writeInt(foreground ? 1 : 0);
		dest.writeInt(system ? 1 : 0);
	}
	
	public static final Parcelable.Creator CREATOR = new ProcessInternalInfoCreator();
}
