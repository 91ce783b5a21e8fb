/*
 * Parcelable snapshot of one posted notification, written by NotificationServiceStub's getRecords
 * reply and rebuilt through CREATOR on the proxy side. The Parcel constructor and writeToParcel
 * must read and write the ten fields in the same order. NotificationRecordCreator reaches the
 * private constructor through the package-private overload.
 */
package com.zenralix.security.service.core.services;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationRecord implements Parcelable {
	
	public String packageName;
	public int id;
	public String tag;
	public int userId;
	public Notification notification;
	public boolean clearable;
	public long postTime;
	public int flags;
	public int priority;
	public int importance;
    
    private NotificationRecord() {
    }
    
    private NotificationRecord(Parcel source) {
    	packageName = source.readString();
    	id = source.readInt();
    	tag = source.readString();
    	userId = source.readInt();
    	notification = Notification.CREATOR.createFromParcel(source);
    	postTime = source.readLong();
    	flags = source.readInt();
    	clearable = source.readInt() != 0;
    	priority = source.readInt();
    	importance = source.readInt();
    }

    NotificationRecord(Parcel source, byte unused) {
    	this(source);
    }
    
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeInt(id);
		dest.writeString(tag);
		dest.writeInt(userId);
		// notification must be non-null here, since it is written without a presence marker and
		// read back unconditionally by Notification.CREATOR.
		notification.writeToParcel(dest, 0);
		dest.writeLong(postTime);
		dest.writeInt(this.flags);
		dest.writeInt(clearable ? 1 : 0);
		dest.writeInt(priority);
		dest.writeInt(importance);
	}
	
	public static final Parcelable.Creator CREATOR =  new NotificationRecordCreator();
}
