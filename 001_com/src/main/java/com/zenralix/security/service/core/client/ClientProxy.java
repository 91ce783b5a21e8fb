/*
 * Client half of a binder call interface. Each call packs the interface token and its arguments
 * into a Parcel and sends it through the wrapped IBinder under a fixed code, 1 for getService
 * through 4 for stop. ClientStub.onTransact decodes these codes on the other side. Only getService
 * waits for a reply; the other three calls are sent one-way.
 */
package com.zenralix.security.service.core.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsController;

final class ClientProxy
  implements IClientService
{
  /**
   * Binder of the remote object. It is set once in the constructor, used for every transact and
   * returned by asBinder.
   */
  private IBinder remote;
  
  ClientProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public final IBinder getService(int paramInt)
    throws RemoteException
  {
    // One Parcel holds the request and one the reply. Both are recycled in the finally block even
    // if transact or readException throws.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zenralix.security.service.core.client.internal.IClient");
      localParcel1.writeInt(paramInt);
      // Flags 0 make this a blocking call, so the reply Parcel is already filled when the next
      // lines read it.
      this.remote.transact(1, localParcel1, localParcel2, 0);
      // Rethrows any exception the remote side wrote into the reply, before the binder is read.
      localParcel2.readException();
      IBinder localIBinder = localParcel2.readStrongBinder();
      return localIBinder;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
  
  @Override
  public final void registerCallback(HipsController paramHipsController)
    throws RemoteException
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      localParcel.writeInterfaceToken("com.zenralix.security.service.core.client.internal.IClient");
      // A null controller is sent as a null binder instead of failing here.
      IBinder localIBinder = null;
      if (paramHipsController != null) {
        localIBinder = paramHipsController.asBinder();
      }
      localParcel.writeStrongBinder(localIBinder);
      // Flag 1 makes this a one-way call. No reply Parcel is passed and the method returns without
      // waiting, so a failure on the remote side is not reported to the caller.
      this.remote.transact(2, localParcel, null, 1);
      return;
    }
    finally
    {
      localParcel.recycle();
    }
  }
  
  @Override
  public final void start()
    throws RemoteException
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      localParcel.writeInterfaceToken("com.zenralix.security.service.core.client.internal.IClient");
      // One-way like registerCallback; start and stop differ only in codes 3 and 4.
      this.remote.transact(3, localParcel, null, 1);
      return;
    }
    finally
    {
      localParcel.recycle();
    }
  }
  
  @Override
  public final void stop()
    throws RemoteException
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      localParcel.writeInterfaceToken("com.zenralix.security.service.core.client.internal.IClient");
      this.remote.transact(4, localParcel, null, 1);
      return;
    }
    finally
    {
      localParcel.recycle();
    }
  }
}
