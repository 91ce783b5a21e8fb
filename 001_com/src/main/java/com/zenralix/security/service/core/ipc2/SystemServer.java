package com.zenralix.security.service.core.ipc2;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The HIPS engine's part inside system_server ("secsystemserver"). Codes: getVersion 1,
 * queryValue 2.
 */
public interface SystemServer extends IInterface {
    int getVersion() throws RemoteException;

    /** -1 refused, -2 version clash, otherwise the client is served. */
    int queryValue(String clientId, int version) throws RemoteException;
}
