/*
 * Four operations shared by ClientProxy and ClientStub: fetch a binder by an int key, register a
 * HipsController callback, start and stop. Each can throw RemoteException across the binder.
 */
package com.zenralix.security.service.core.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsController;

public abstract interface IClientService
  extends IInterface
{
  public abstract IBinder getService(int paramInt)
    throws RemoteException;
  
  public abstract void registerCallback(HipsController paramHipsController)
    throws RemoteException;
  
  public abstract void start()
    throws RemoteException;
  
  public abstract void stop()
    throws RemoteException;
}
