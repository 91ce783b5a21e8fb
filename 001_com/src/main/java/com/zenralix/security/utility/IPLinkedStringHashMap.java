/*
 * Parcelable LinkedHashMap with String keys and Parcelable values. writeToParcel emits the size,
 * then each key and value pair in the map's iteration order; reading is left to CREATOR.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class IPLinkedStringHashMap extends LinkedHashMap implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LinkedStringHashMapCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        // Each entry once: the count written above is what the creator reads back.
        {
            Iterator key_set_ite = keySet().iterator();
            while (key_set_ite.hasNext()) {
                // Keys are cast to String and values to Parcelable, so an entry of any other type
                // throws ClassCastException partway through the write.
                String key = (String) key_set_ite.next();
                dest.writeString(key);
                dest.writeParcelable((Parcelable) get(key), flags);
            }
        }
    }
}
