package com.zenralix.security.service.core.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * One permission call of another app waiting for the user's answer (the prompt). Result modes:
 * 1 deny, 2 ask, 3 allow. Codes: getPackageName 1, getCategory 2, getLabel 3, getDescription 4,
 * setResult 5.
 */
public interface PermissionRequest extends IInterface {
    String getPackageName() throws RemoteException;

    /** The permission flag asked for (a Permission type id). */
    int getCategory() throws RemoteException;

    String getLabel() throws RemoteException;

    String getDescription() throws RemoteException;

    void setResult(int result) throws RemoteException;
}
