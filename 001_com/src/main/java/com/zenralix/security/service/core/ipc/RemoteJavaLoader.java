/*
 * Binder contract for a service that reports a list of loaders and a loader version number.
 */
package com.zenralix.security.service.core.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteJavaLoader extends IInterface {
    public abstract List getLoaders() throws RemoteException;

    public abstract int getLoaderVersion() throws RemoteException;
}
