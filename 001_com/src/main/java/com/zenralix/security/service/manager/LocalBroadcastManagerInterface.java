/*
 * Binder interface of the broadcast service. Receivers are passed as IBinder callbacks so the
 * service can reach them across processes, and a separate deliver call takes a single intent;
 * LocalBroadcastManagerStub and LocalBroadcastManagerProxy implement the two ends.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocalBroadcastManagerInterface extends IInterface {

    public Intent register(IBinder receiver, String action) throws RemoteException;

    public void unregister(IBinder receiver) throws RemoteException;

    public boolean send(Intent intent) throws RemoteException;

    public boolean sendOrdered(Intent intent) throws RemoteException;

    public void deliver(Intent intent) throws RemoteException;
}
