package com.zenralix.security.service.core.ipc2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The HIPS engine's part inside system_server ("secsystemserver"). Codes: getVersion 1,
 * queryValue 2, getService 3.
 */
public interface SystemServer extends IInterface {
    /** Services getService hands to a served client (ServiceLocator's getters). */
    int SERVICE_ROOT_OPERATION = 1;
    int SERVICE_TASK_MANAGER = 2;
    int SERVICE_NOTIFICATION = 3;
    int SERVICE_PACKAGE = 4;
    int SERVICE_ROOT = 5;
    int SERVICE_POLICY = 6;

    int getVersion() throws RemoteException;

    /** -1 refused, -2 version clash, otherwise the client is served. */
    int queryValue(String clientId, int version) throws RemoteException;

    /** The engine's service of that number, or null when the engine has none. */
    IBinder getService(int which) throws RemoteException;
}
