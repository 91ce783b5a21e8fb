/*
 * Carries a type name and raw bytes across a Parcel. The constructor reads exactly what
 * writeToParcel writes, in the same order: name, then length, then the bytes.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelProtobuf implements Parcelable {
    public static Creator CREATOR = new ParcelProtobufCreator();
    private byte[] data;
    private String typeName;

    public ParcelProtobuf(Parcel in) {
        this.typeName = in.readString();
        // The length read first sizes the array that readByteArray then fills.
        this.data = new byte[in.readInt()];
        in.readByteArray(this.data);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.typeName);
        out.writeInt(this.data.length);
        out.writeByteArray(this.data);
    }
}
