/*
 * Client half of IRootFreeClient. checkPackage sends the token and the string under code 1, blocks
 * for the reply and turns the returned int into a boolean.
 */
package com.zenralix.security.service.core.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RootFreeClientProxy
  implements IRootFreeClient
{
  private IBinder remote;
  
  RootFreeClientProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public final boolean checkPackage(String paramString)
    throws RemoteException
  {
    boolean bool = false;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zenralix.security.service.core.client.internal.IRootFreeClient");
      localParcel1.writeString(paramString);
      this.remote.transact(1, localParcel1, localParcel2, 0);
      // Rethrows any exception the remote side recorded, before the result int is read.
      localParcel2.readException();
      int i = localParcel2.readInt();
      // Any nonzero int counts as true; RootFreeClientStub writes only 0 or 1.
      if (i != 0) {
        bool = true;
      }
      return bool;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
