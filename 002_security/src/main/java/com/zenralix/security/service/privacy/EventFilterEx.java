/*
 * Holds the criteria for selecting event log entries (package names, event types, a start and stop
 * timestamp, and a user action) and carries them across a Parcel. writeToParcel and the CREATOR
 * must handle the fields in the same order: package array, type array, start, stop, action. Null
 * Long and Integer fields are sent as -1 and turned back into null on reading, so a real value of
 * -1 does not survive the round trip and comes back as null.
 */
package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

public class EventFilterEx implements Parcelable {
    /**
     * The package names whose events should be retrieved.
     */
    public String[] pkg;
    /**
     * The event types to match.
     */
    public int[] type;
    /**
     * The timestamp from which the target log is retrieved. Default value is null.
     */
    public Long timestart;
    /**
     * The timestamp till which the target log is retrieved. Default value is null.
     */
    public Long timestop;
    /**
     * The action that user set to.
     */
    public Integer action;

    public EventFilterEx() {
    }

    public EventFilterEx(String[] pkg, int type[], Long timestart, Long timestop, Integer action) {
        this.pkg = pkg;
        this.type = type;
        this.timestart = timestart;
        this.timestop = timestop;
        this.action = action;
    }

    /**
     * Rebuilds a filter by reading the fields in exactly the order writeToParcel wrote them;
     * reading them in any other order would shift every later value.
     */
    public static final Parcelable.Creator<EventFilterEx> CREATOR = new Parcelable.Creator<EventFilterEx>() {

        @Override
        public EventFilterEx createFromParcel(Parcel source) {
            EventFilterEx eventFilterEx = new EventFilterEx();
            eventFilterEx.pkg = source.createStringArray();
            eventFilterEx.type = source.createIntArray();
            // readLong returns a primitive that is boxed into the Long field, and the comparison
            // with -1 unboxes it again, so a value of -1 becomes null.
            eventFilterEx.timestart = source.readLong();
            if (eventFilterEx.timestart == -1)
                eventFilterEx.timestart = null;
            eventFilterEx.timestop = source.readLong();
            if (eventFilterEx.timestop == -1)
                eventFilterEx.timestop = null;
            // The action is read as an int with the same -1 marker, so an action of -1 comes back
            // as null.
            eventFilterEx.action = source.readInt();
            if (eventFilterEx.action == -1)
                eventFilterEx.action = null;
            return eventFilterEx;
        }

        @Override
        public EventFilterEx[] newArray(int size) {
            return new EventFilterEx[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null array as a length marker, so createStringArray gives null back
        // instead of an empty array.
        dest.writeStringArray(pkg);
        dest.writeIntArray(type);
        // A null bound is written as -1 so the slot keeps its fixed width, and the reader turns -1
        // back into null.
        if (timestart == null)
            dest.writeLong(-1);
        else
            dest.writeLong(timestart);
        if (timestop == null)
            dest.writeLong(-1);
        else
            dest.writeLong(timestop);
        if (action == null)
            dest.writeInt(-1);
        else
            dest.writeInt(action);
    }

}
