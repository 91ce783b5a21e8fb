/*
 * Mutable parcelable event record with a String package, filled through setters and sent across
 * processes by writeToParcel and CREATOR. EventLog's constructor turns it into the deprecated
 * form, replacing the String pkg with an integer the caller supplies.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventLogEx implements Parcelable {
	private int id;
	private String pkg;
	private int type;
	private long timestamp;
	private String title;
	private String content;
	private int action;
	

	/**
	 * id starts at -1, so a record whose id was never set differs from one whose id was set to 0.
	 */
	public EventLogEx() {
		this.id = -1;
	}

	/**
	 * Returns the stored int widened to long, so the value always fits in an int.
	 */
	public long getId() {
		return id;
	}

	public String getPkg() {
		return pkg;
	}

	public int getType() {
		return type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getAction() {
		return action;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order (int, String, int, long, String, String, int) differs from EventLog's only
	 * in pkg being a String; createFromParcel reads the fields back in this same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(pkg);
		dest.writeInt(type);
		dest.writeLong(timestamp);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(action);
	}

	public static final Parcelable.Creator<EventLogEx> CREATOR = new Parcelable.Creator<EventLogEx>() {
		public EventLogEx createFromParcel(Parcel source) {
			EventLogEx eventLog = new EventLogEx();
			eventLog.id = source.readInt();
			eventLog.pkg = source.readString();
			eventLog.type = source.readInt();
			eventLog.timestamp = source.readLong();
			eventLog.title = source.readString();
			eventLog.content = source.readString();
			eventLog.action = source.readInt();
			return eventLog;
		}

		public EventLogEx[] newArray(int size) {
			return new EventLogEx[size];
		}
	};
}
