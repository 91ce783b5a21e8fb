package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what IPLinkedStringHashMap.writeToParcel wrote: a count, then key/value pairs. */
final class LinkedStringHashMapCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        IPLinkedStringHashMap result = new IPLinkedStringHashMap();
        int count = source.readInt();
        for (int i = 0; i < count; i++)
            result.put(source.readString(), source.readParcelable(IPLinkedStringHashMap.class.getClassLoader()));
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new IPLinkedStringHashMap[size];
    }
}
