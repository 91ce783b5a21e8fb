package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.ipc2.SystemServerStub;

final class SDKMessageCreator implements Parcelable.Creator
{
    SDKMessageCreator()
    {
        super();
    }

    /**
     * Fields are read in a fixed order: type, code, two binders, extra, text. The writer must use
     * the same order or every later field shifts.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.type = parcel.readInt();
        sdkMessage.code = parcel.readInt();
        sdkMessage.service = LoaderServiceExStub.asInterface(parcel.readStrongBinder());
        sdkMessage.systemServer = SystemServerStub.asInterface(parcel.readStrongBinder());
        // This class's loader resolves the extra's creator.
        sdkMessage.extra = parcel.readParcelable(this.getClass().getClassLoader());
        sdkMessage.text = parcel.readString();
        return sdkMessage;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SDKMessage[size];
    }
}
