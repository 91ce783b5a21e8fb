/*
 * Immutable parcelable record of one event, built either from an EventLogEx plus an integer pkg or
 * from a Parcel by CREATOR. The int pkg takes the place of EventLogEx's String pkg, and every
 * other field is copied as it is.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @deprecated use {@link EventLogEx}
 */
@Deprecated
public class EventLog implements Parcelable {
	private int id;
	private int pkg;
	private int type;
	private long timestamp;
	private String title;
	private String content;
	private int action;
	

	/**
	 * Used only by CREATOR, which then overwrites the -1 id with the value read from the parcel.
	 */
	private EventLog() {
		this.id = -1;
	}

	public EventLog(EventLogEx eventLog, int pkg) {
		// The cast keeps the value intact because EventLogEx stores id as an int and only widens
		// it in getId.
		this.id = (int) eventLog.getId();
		this.pkg = pkg;
		this.type = eventLog.getType();
		this.timestamp = eventLog.getTimestamp();
		this.title = eventLog.getTitle();
		this.content = eventLog.getContent();
		this.action = eventLog.getAction();
	}

	public long getId() {
		return id;
	}

	public int getPkg() {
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

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match createFromParcel exactly, since Parcel reads are positional;
	 * reordering either side shifts every later field.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(pkg);
		dest.writeInt(type);
		dest.writeLong(timestamp);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(action);
	}

	public static final Parcelable.Creator<EventLog> CREATOR = new Parcelable.Creator<EventLog>() {
		public EventLog createFromParcel(Parcel source) {
			EventLog eventLog = new EventLog();
			eventLog.id = source.readInt();
			eventLog.pkg = source.readInt();
			eventLog.type = source.readInt();
			eventLog.timestamp = source.readLong();
			eventLog.title = source.readString();
			eventLog.content = source.readString();
			eventLog.action = source.readInt();
			return eventLog;
		}

		public EventLog[] newArray(int size) {
			return new EventLog[size];
		}
	};
}
