/*
 * Server half of IClientService. onTransact reads the token and arguments that ClientProxy writes
 * and sends each code to the abstract method a subclass implements. asInterface gives callers
 * either the object living in this process or a new ClientProxy.
 */
package com.zenralix.security.service.core.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsControllerStub;

public abstract class ClientStub
  extends Binder
  implements IClientService
{
  public static IClientService asInterface(IBinder paramIBinder)
  {
    // A null binder yields null, not a proxy.
    if (paramIBinder == null) {
      return null;
    }
    // A local object comes back only if one is registered in this process under this descriptor.
    // Otherwise a proxy is built that sends each call through transact.
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.zenralix.security.service.core.client.internal.IClient");
    if ((localIInterface != null) && ((localIInterface instanceof IClientService))) {
      return (IClientService)localIInterface;
    }
    return new ClientProxy(paramIBinder);
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1) {
    default: 
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // Binder interface-query code: the reply holds only the descriptor string.
    case 1598968902: 
      paramParcel2.writeString("com.zenralix.security.service.core.client.internal.IClient");
      return true;
    case 1: 
      // Throws if the caller's token names another descriptor, so a parcel meant for a different
      // interface is never decoded.
      paramParcel1.enforceInterface("com.zenralix.security.service.core.client.internal.IClient");
      IBinder localIBinder = getService(paramParcel1.readInt());
      paramParcel2.writeNoException();
      paramParcel2.writeStrongBinder(localIBinder);
      return true;
    case 2: 
      paramParcel1.enforceInterface("com.zenralix.security.service.core.client.internal.IClient");
      // Codes 2 to 4 write nothing to the reply, matching the one-way sends in ClientProxy.
      registerCallback(HipsControllerStub.asInterface(paramParcel1.readStrongBinder()));
      return true;
    case 3: 
      paramParcel1.enforceInterface("com.zenralix.security.service.core.client.internal.IClient");
      start();
      return true;
    case 4: 
      paramParcel1.enforceInterface("com.zenralix.security.service.core.client.internal.IClient");
      stop();
      return true;
    }
  }
}
