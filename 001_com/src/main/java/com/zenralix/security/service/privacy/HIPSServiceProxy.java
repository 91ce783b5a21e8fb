/*
 * Turns each call on the HIPS service interface into a blocking binder transaction on one held
 * IBinder, so a caller in another process can use the service like a local object. Every method
 * follows the same sequence. It obtains a request and a reply Parcel, writes the interface token
 * and the arguments, then transacts with a fixed code. It then lets readException rethrow any
 * error the remote side reported, reads the result, and recycles both parcels in finally. Getters
 * for the sub-services wrap the returned binder through the matching stub's asInterface, and
 * callback objects are sent as their binders so the remote side can call back into this process.
 */
package com.zenralix.security.service.privacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.sdk.AsyncResultReceiver;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.core.services.INotificationService;
import com.zenralix.security.service.core.services.ITaskManager;
import com.zenralix.security.service.core.services.NotificationServiceStub;
import com.zenralix.security.service.core.services.RootOperationStub;
import com.zenralix.security.service.core.services.TaskManagerStub;

import java.util.List;
import java.util.Map;

// Client-side proxy for the remote IHIPSService binder interface.
final class HIPSServiceProxy implements EditorHost
{
    /**
     * The remote service's binder, assigned only by the constructor and used by every transaction
     * and by asBinder.
     */
    private IBinder remote;

    /**
     * No check is made here; with a null binder, every later call throws NullPointerException at
     * transact.
     */
    HIPSServiceProxy(IBinder iBinder)
    {
        remote = iBinder;
    }

    @Override
    public final void setSdkCallback(AsyncResultReceiver asyncresultreceiver) throws RemoteException
    {
        // Request and reply parcels come from the shared pool and must be recycled once each,
        // which the finally block ensures even when transact or readException throws.
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            // The token must be written first: the receiving stub checks it with enforceInterface
            // before reading any argument and rejects the call on a mismatch.
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            IBinder binder;
            // A null receiver is passed through as a null binder rather than being rejected here.
            if(asyncresultreceiver != null)
                binder = asyncresultreceiver.asBinder();
            else
                binder = null;
            parcel.writeStrongBinder(binder);
            // Flags 0 make this a two-way call that blocks until the reply arrives. The code must
            // match the case the remote onTransact handles for this method. Codes 1 to 15 are each
            // used once across this class.
            remote.transact(12, parcel, parcel1, 0);
            // Rethrows, in this process, an exception the remote side wrote into the reply; it
            // heads the reply, so it must be read before any result data.
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void setSdkCallbackForPackage(AsyncResultReceiver asyncresultreceiver, String s) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            IBinder binder;
            if(asyncresultreceiver != null)
                binder = asyncresultreceiver.asBinder();
            else
                binder = null;
            parcel.writeStrongBinder(binder);
            // The package name follows the binder, and the receiver must read them in this same
            // order.
            parcel.writeString(s);
            remote.transact(11, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void registerStatusListener(HIPSStatusListener hipsstatuslistener) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            IBinder binder;
            if(hipsstatuslistener != null)
                binder = hipsstatuslistener.asBinder();
            else
                binder = null;
            parcel.writeStrongBinder(binder);
            // Code 6 registers the listener and code 7 in unregisterStatusListener removes it;
            // passing the same listener object sends the same binder both times.
            remote.transact(6, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder()
    {
        // Returns the remote binder, not this proxy, so handing this object to another binder call
        // passes the real service binder.
        return remote;
    }

    @Override
    public final void sendSDKMessage(SDKMessage sdkmessage) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            // A leading int tells whether a message follows: 1 and then the message's own fields,
            // or 0 alone for null. getMessage reads its reply with the same convention.
            if(sdkmessage != null)
            {
                parcel.writeInt(1);
                sdkmessage.writeToParcel(parcel, 0);
            }
            else
            {
                parcel.writeInt(0);
            }
            remote.transact(8, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void unregisterStatusListener(HIPSStatusListener hipsstatuslistener) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            IBinder binder;
            if(hipsstatuslistener != null)
                binder = hipsstatuslistener.asBinder();
            else
                binder = null;
            parcel.writeStrongBinder(binder);
            remote.transact(7, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void sendRawBytes(byte abyte0[]) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            // writeByteArray records the length before the bytes, or -1 for null, so null and
            // empty arrays stay distinguishable on the remote side.
            parcel.writeByteArray(abyte0);
            remote.transact(9, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final SDKMessage getMessage() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        SDKMessage obj;
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(10, parcel, parcel1, 0);
            parcel1.readException();
            // Zero means the service sent null, and nothing more is read from the reply.
            if(parcel1.readInt() != 0)
                obj = (SDKMessage)SDKMessage.CREATOR.createFromParcel(parcel1);
            else
                obj = null;
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return obj;
    }

    @Override
    public final LoaderServiceEx getPrivacyGuard() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(1, parcel, parcel1, 0);
            parcel1.readException();
            // The reply carries only a binder, which the stub's asInterface turns into the typed
            // handle. Returning from inside try is fine because the binder is read out before
            // finally recycles the reply.
            return LoaderServiceExStub.asInterface(parcel1.readStrongBinder());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final IRootOperation getAppLockService() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            // Same pattern with code 2; the binder is wrapped by RootOperationStub.
            return RootOperationStub.asInterface(parcel1.readStrongBinder());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final ITaskManager getScanService() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(3, parcel, parcel1, 0);
            parcel1.readException();
            // Code 3, wrapped by TaskManagerStub.
            return TaskManagerStub.asInterface(parcel1.readStrongBinder());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final INotificationService getRuleService() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(4, parcel, parcel1, 0);
            parcel1.readException();
            // Code 4, wrapped by NotificationServiceStub.
            return NotificationServiceStub.asInterface(parcel1.readStrongBinder());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final Map getHistory() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(14, parcel, parcel1, 0);
            parcel1.readException();
            // readHashMap rebuilds keys and values with this class's loader, which is needed when
            // they are app-defined Parcelable types. The map is raw, so callers cast the entries
            // themselves.
            return parcel1.readHashMap(getClass().getClassLoader());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void clearHistory() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            // Code 13 sends only the token and reads nothing back beyond the exception header.
            remote.transact(13, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final List getMessages() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            remote.transact(15, parcel, parcel1, 0);
            parcel1.readException();
            // Like getHistory, uses this class's loader to rebuild the list elements and returns a
            // raw List.
            return parcel1.readArrayList(getClass().getClassLoader());
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final void start() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSService");
            // Code 5 takes no arguments and returns nothing, but a remote failure still surfaces
            // through readException.
            remote.transact(5, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }
}
