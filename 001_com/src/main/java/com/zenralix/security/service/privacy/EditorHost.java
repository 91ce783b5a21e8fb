package com.zenralix.security.service.privacy;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.sdk.AsyncResultReceiver;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.services.INotificationService;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.core.services.ITaskManager;

import java.util.List;
import java.util.Map;

/**
 * The HIPS service binder ("com.zenralix.security.service.privacy.IHIPSService") as
 * HIPSServiceProxy calls it; transaction codes are listed there.
 */
public interface EditorHost extends IInterface {
    void setSdkCallback(AsyncResultReceiver asyncresultreceiver) throws RemoteException;

    void setSdkCallbackForPackage(AsyncResultReceiver asyncresultreceiver, String s) throws RemoteException;

    void registerStatusListener(HIPSStatusListener hipsstatuslistener) throws RemoteException;

    void sendSDKMessage(SDKMessage sdkmessage) throws RemoteException;

    void unregisterStatusListener(HIPSStatusListener hipsstatuslistener) throws RemoteException;

    void sendRawBytes(byte abyte0[]) throws RemoteException;

    SDKMessage getMessage() throws RemoteException;

    LoaderServiceEx getPrivacyGuard() throws RemoteException;

    IRootOperation getAppLockService() throws RemoteException;

    ITaskManager getScanService() throws RemoteException;

    INotificationService getRuleService() throws RemoteException;

    Map getHistory() throws RemoteException;

    void clearHistory() throws RemoteException;

    List getMessages() throws RemoteException;

    void start() throws RemoteException;
}
