package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads what IPLongSparseArray.writeToParcel wrote: size, then key and parcelable pairs. */
final class LongSparseArrayCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        IPLongSparseArray array = new IPLongSparseArray();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
            array.put(in.readLong(), in.readParcelable(LongSparseArrayCreator.class.getClassLoader()));
        return array;
    }

    @Override
    public Object[] newArray(int size) {
        return new IPLongSparseArray[size];
    }
}
