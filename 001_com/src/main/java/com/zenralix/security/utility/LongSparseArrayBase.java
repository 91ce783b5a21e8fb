package com.zenralix.security.utility;

import android.util.LongSparseArray;

/** A long-keyed sparse array of objects; the IP* subclasses add their parcel forms. */
public class LongSparseArrayBase extends LongSparseArray<Object> {
}
