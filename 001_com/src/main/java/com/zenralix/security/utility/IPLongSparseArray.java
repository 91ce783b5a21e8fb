/*
 * Parcelable long-keyed sparse array: writes the size, then each key followed by its value as a
 * Parcelable, in index order.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class IPLongSparseArray extends LongSparseArrayBase implements
        Parcelable {
    public static final Parcelable.Creator CREATOR = new LongSparseArrayCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeLong(keyAt(i));
            // A value that isn't Parcelable throws ClassCastException.
            out.writeParcelable((Parcelable) valueAt(i), flags);
        }
    }
}
