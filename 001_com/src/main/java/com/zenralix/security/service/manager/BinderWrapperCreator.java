/*
 * Rebuilds an IBinderWrapper from a parcel by reading back its single strong binder, and creates
 * typed IBinderWrapper arrays for the Parcelable framework.
 */
package com.zenralix.security.service.manager;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        IBinderWrapper obj = new IBinderWrapper();
        obj.binder = source.readStrongBinder();
        return obj;
    }

    @Override
    public final Object[] newArray(int size) {
        return new IBinderWrapper[size];
    }

}
