package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/** Reads back what IPSparseArray.writeToParcel wrote. */
final class SparseArrayCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        IPSparseArray result = new IPSparseArray();
        SparseArray values = source.readSparseArray(IPSparseArray.class.getClassLoader());
        for (int i = 0; values != null && i < values.size(); i++)
            result.put(values.keyAt(i), values.valueAt(i));
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new IPSparseArray[size];
    }
}
