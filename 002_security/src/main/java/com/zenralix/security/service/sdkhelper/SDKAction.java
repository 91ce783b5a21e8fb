/*
 * Carries one action's code and the resource ids of its plain and HTML-colored names across Binder
 * as a Parcelable.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKAction implements Parcelable {

	int action;
	int name;
	int coloredName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(action);
		dest.writeInt(name);
		dest.writeInt(coloredName);
	}

	public static final Parcelable.Creator<SDKAction> CREATOR = new Parcelable.Creator<SDKAction>() {

		@Override
		public SDKAction createFromParcel(Parcel source) {
			SDKAction item = new SDKAction();
			// Reads must mirror writeToParcel's order of action, name, coloredName, or the fields
			// are silently swapped.
			item.action = source.readInt();
			item.name = source.readInt();
			item.coloredName = source.readInt();
			return item;
		}

		@Override
		public SDKAction[] newArray(int size) {
			return new SDKAction[size];
		}
	};
}
