/*
 * Parcelable record of one permission's configuration: its bit id, current default action,
 * resource ids for name, description and hint, and the action-list kind, risk level and group
 * codes. writeToParcel and createFromParcel must keep the same eight-int order, or values land in
 * the wrong fields.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKPermission implements Parcelable {

	int permId;
	/**
	 * SDKHelper changes this in place when a default is set locally or by the service callback.
	 */
	int defaultAction;
	int name;
	int description;
	int hint;
	int actions;
	int risk;
	int group;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(permId);
		dest.writeInt(defaultAction);
		dest.writeInt(name);
		dest.writeInt(description);
		dest.writeInt(hint);
		dest.writeInt(actions);
		dest.writeInt(risk);
		dest.writeInt(group);
	}

	public static final Parcelable.Creator<SDKPermission> CREATOR = new Parcelable.Creator<SDKPermission>() {

		@Override
		public SDKPermission createFromParcel(Parcel source) {
			SDKPermission item = new SDKPermission();
			item.permId = source.readInt();
			item.defaultAction = source.readInt();
			item.name = source.readInt();
			item.description = source.readInt();
			item.hint = source.readInt();
			item.actions = source.readInt();
			item.risk = source.readInt();
			item.group = source.readInt();
			return item;
		}

		@Override
		public SDKPermission[] newArray(int size) {
			return new SDKPermission[size];
		}
	};
}
