package com.zenralix.security.service.core.ipc2;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsController;

/**
 * The system-side HIPS loader ("secloader2" in the service manager). Codes: getVersion 1,
 * getState 2, getCount 3, registerCallback 4, getName 5.
 */
public interface LoaderServiceEx extends IInterface {
    int getVersion() throws RemoteException;

    /** -1 crashed, -2 refused, otherwise running. */
    int getState() throws RemoteException;

    /** -1 crashed, -2 refused, otherwise the number of hooked processes. */
    int getCount() throws RemoteException;

    /** -1 refused, -2 version clash, otherwise accepted. */
    int registerCallback(String clientId, int version, HipsController controller) throws RemoteException;

    /** Package name of the app that installed the loader. */
    String getName() throws RemoteException;
}
