package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads what IPLongSparseArrayInt.writeToParcel wrote: size, then key and int pairs. */
final class LongSparseArrayIntCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        IPLongSparseArrayInt array = new IPLongSparseArrayInt();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
            array.put(in.readLong(), Integer.valueOf(in.readInt()));
        return array;
    }

    @Override
    public Object[] newArray(int size) {
        return new IPLongSparseArrayInt[size];
    }
}
