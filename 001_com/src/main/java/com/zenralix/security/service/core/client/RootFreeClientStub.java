/*
 * Server half of IRootFreeClient. asInterface returns the local object or wraps the binder in
 * RootFreeClientProxy. onTransact decodes code 1 into a checkPackage call and writes its result
 * back.
 */
package com.zenralix.security.service.core.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RootFreeClientStub
  extends Binder
  implements IRootFreeClient
{
  public static IRootFreeClient asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null) {
      // A null binder gives null rather than a proxy.
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.zenralix.security.service.core.client.internal.IRootFreeClient");
    if ((localIInterface != null) && ((localIInterface instanceof IRootFreeClient))) {
      return (IRootFreeClient)localIInterface;
    }
    return new RootFreeClientProxy(paramIBinder);
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1)
    {
    default: 
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // Interface-query code: the reply is only the descriptor string.
    case 1598968902: 
      paramParcel2.writeString("com.zenralix.security.service.core.client.internal.IRootFreeClient");
      return true;
    case 1: 
      // Rejects a parcel whose token names another interface before the string is read.
      paramParcel1.enforceInterface("com.zenralix.security.service.core.client.internal.IRootFreeClient");
      boolean bool = checkPackage(paramParcel1.readString());
      // The no-exception marker has to come before the result, because the proxy calls
      // readException before readInt.
      paramParcel2.writeNoException();
      int i;
      // The boolean travels as an int: true becomes 1 and false becomes 0.
      if (bool) {
        i = 1;
      } else {
        i = 0;
      }
      paramParcel2.writeInt(i);
      return true;
    }
  }
}
