/*
 * Lets a local HIPSStatusListener implementation receive onMessage calls from another process by
 * serving binder transactions. It also turns a received binder back into a listener. asInterface
 * returns the local object when the binder belongs to this process, and otherwise wraps the binder
 * in HIPSStatusListenerProxy.
 */
package com.zenralix.security.service.privacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

public abstract class HIPSStatusListenerStub extends Binder
    implements HIPSStatusListener
{

    public HIPSStatusListenerStub()
    {
        // Registers this object under the descriptor so that queryLocalInterface in asInterface
        // finds it within the same process.
        attachInterface(this, "com.zenralix.security.service.privacy.IHIPSStatusListener");
    }

    public static HIPSStatusListener asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.zenralix.security.service.privacy.IHIPSStatusListener");
        if(iinterface != null && (iinterface instanceof HIPSStatusListener))
            return (HIPSStatusListener)iinterface;
        else
            return new HIPSStatusListenerProxy(ibinder);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException
    {
        switch(i)
        {
        default:
            return super.onTransact(i, parcel, parcel1, j);

        // INTERFACE_TRANSACTION: report the descriptor
        case 1598968902: 
            parcel1.writeString("com.zenralix.security.service.privacy.IHIPSStatusListener");
            return true;

        // Code 1 is the only method: after the token check, control leaves the switch to unpack
        // the message.
        case 1:
            parcel.enforceInterface("com.zenralix.security.service.privacy.IHIPSStatusListener");
            break;
        }
        SDKMessage sdkmessage;
        // Reads the presence flag written before the message; a zero flag means onMessage receives
        // null.
        if(parcel.readInt() != 0)
            sdkmessage = (SDKMessage)SDKMessage.CREATOR.createFromParcel(parcel);
        else
            sdkmessage = null;
        onMessage(sdkmessage);
        // Written only after onMessage returns, so the caller's readException sees success.
        parcel1.writeNoException();
        return true;
    }
}
