/*
 * Binder interface with one call, checkPackage, which maps a string to a boolean.
 */
package com.zenralix.security.service.core.client;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IRootFreeClient
  extends IInterface
{
  public abstract boolean checkPackage(String paramString)
    throws RemoteException;
}
