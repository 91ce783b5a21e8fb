/*
 * Declares the loader service's binder contract: version and uid queries, file and package scans
 * that return int results, status and file-type queries, trust checks, flag setting, uid filter
 * setup, reload and unload, and the passing of other binders. LoaderServiceProxy sends each call
 * as a numbered transaction and LoaderServiceStub turns it back into a method call, so any
 * signature change here needs matching edits in both.
 */
package com.zenralix.security.service.core.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the loader service ("ILoaderService").
 */
public interface LoaderService extends IInterface {
    public int getVersion() throws RemoteException;

    public int[] getUids() throws RemoteException;

    public int scanFile(String str) throws RemoteException;

    public int scanFileWithFlags(String str, int i) throws RemoteException;

    /**
     * normalizeLNK crosses the binder as an int 1 or 0, and the stub turns any nonzero value back
     * into true.
     */
    public int scanFileEx(String filepath, int extraFilter, boolean normalizeLNK) throws RemoteException;

    public int matchPackage(String pkgName, String sharedUserId) throws RemoteException;

    public void unload(String module) throws RemoteException;

    public int scanPackage(String packageName, String fingerprint,
                           String secondaryName, String secondardFingerprint,
                           int nativeTimestamp, int oatTimestamp) throws RemoteException;

    public int scanPackageEx(String packageName, String fingerprint,
                             String secondaryName, String secondaryFingerprint,
                             int nativeTimestamp, int oatTimestamp, boolean normalizeLNK) throws RemoteException;

    public int queryStatus(int statusType, int mask) throws RemoteException;

    public int queryFileType(String parameter) throws RemoteException;

    public IBinder getBinder(int loaderId) throws RemoteException;

    public void registerBinder(String descriptor, IBinder ibinder) throws RemoteException;

    public void setUidList(boolean enableUidChecking, int[] filterList) throws RemoteException;

    public void reload() throws RemoteException;

    public int isTrusted(String fullpath) throws RemoteException;

    public void setFlags(String fullpath, int flags) throws RemoteException;
}
