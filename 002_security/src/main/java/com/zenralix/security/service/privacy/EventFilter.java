package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

/*
* Please use com.zenralix.security.service.privacy.EventFilterEx instead.
* */
@Deprecated
public class EventFilter implements Parcelable {
    /**
     * The UIDs whose events should be retrieved.
     */
    public int[] pkgId;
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

    public EventFilter() {
    }

    public EventFilter(int pkgId[], int type[], Long timestart, Long timestop, Integer action) {
        this.pkgId = pkgId;
        this.type = type;
        this.timestart = timestart;
        this.timestop = timestop;
        this.action = action;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: pkgId, type, timestart, timestop,
     * action. Changing the order on either side shifts every later field.
     */
    public static final Parcelable.Creator<EventFilter> CREATOR = new Parcelable.Creator<EventFilter>() {

        @Override
        public EventFilter createFromParcel(Parcel source) {
            EventFilter eventFilter = new EventFilter();
            eventFilter.pkgId = source.createIntArray();
            eventFilter.type = source.createIntArray();
            // -1 stands for null, so a real timestamp of -1 also comes back as null.
            eventFilter.timestart = source.readLong();
            if (eventFilter.timestart == -1)
                eventFilter.timestart = null;
            eventFilter.timestop = source.readLong();
            if (eventFilter.timestop == -1)
                eventFilter.timestop = null;
            // The same -1 marker applies here, so an action value of -1 cannot be sent and reads
            // back as null.
            eventFilter.action = source.readInt();
            if (eventFilter.action == -1)
                eventFilter.action = null;
            return eventFilter;
        }

        @Override
        public EventFilter[] newArray(int size) {
            return new EventFilter[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(pkgId);
        dest.writeIntArray(type);
        // Each nullable field takes one fixed slot, with -1 in place of null. createFromParcel
        // turns -1 back into null.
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
