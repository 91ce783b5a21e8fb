/*
 * Callback that receives an SDKMessage; as an IInterface it can cross processes as a binder.
 */
package com.zenralix.security.service.privacy;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

public interface HIPSStatusListener extends IInterface
{

    public abstract void onMessage(SDKMessage sdkmessage)
        throws RemoteException;
}
