/*
 * SparseArray made Parcelable by handing itself to Parcel.writeSparseArray, so every value must be
 * a type that Parcel.writeValue accepts.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class IPSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SparseArrayCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeSparseArray(this);
    }
}
