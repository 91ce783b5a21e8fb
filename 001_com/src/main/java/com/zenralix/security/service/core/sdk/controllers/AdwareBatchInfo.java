package com.zenralix.security.service.core.sdk.controllers;

import android.os.Parcel;
import android.os.Parcelable;

/** One package's adware state and what changed in it, for IPolicyService.submitBatch. */
public final class AdwareBatchInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AdwareBatchInfoCreator();

    public final String packageName;
    public final byte[] data;
    public final boolean modifyOnly;
    public final int[] newAdwares;
    public final int[] removeAdwares;
    public final String[] newProcs;
    public final String[] removeProcs;

    public AdwareBatchInfo(String packageName, byte[] data, boolean modifyOnly, int[] newAdwares,
            int[] removeAdwares, String[] newProcs, String[] removeProcs) {
        this.packageName = packageName;
        this.data = data;
        this.modifyOnly = modifyOnly;
        this.newAdwares = newAdwares;
        this.removeAdwares = removeAdwares;
        this.newProcs = newProcs;
        this.removeProcs = removeProcs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeByteArray(data);
        parcel.writeInt(modifyOnly ? 1 : 0);
        parcel.writeIntArray(newAdwares);
        parcel.writeIntArray(removeAdwares);
        parcel.writeStringArray(newProcs);
        parcel.writeStringArray(removeProcs);
    }
}
