/*
 * Declares a remote interface that other processes can call: it extends IInterface and every
 * method can throw RemoteException. The calls fall into three groups: yes/no checks on a string
 * key, reads that return raw byte blobs or maps for arrays of keys, and writes that store single
 * records, record details, time arrays or batches. Nothing here says how these calls depend on
 * each other; the implementation decides that.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IPolicyService
        extends IInterface
{

    /**
     * Map and List are raw types, so the compiler checks neither keys nor elements. Callers must
     * cast what they read and match the implementation's element types.
     */
    public abstract Map fetchCounts(String as[]) throws RemoteException;

    public abstract Map fetchStates(String as[]) throws RemoteException;

    public abstract Map fetchStatesWithFlags(String as[], int i, int ai[]) throws RemoteException;

    public abstract byte[] getKeyBytes() throws RemoteException;

    public abstract boolean isAllowed(String s) throws RemoteException;

    public abstract boolean isBlocked(String s) throws RemoteException;

    public abstract boolean isTrusted(String s) throws RemoteException;

    public abstract byte[] loadLog(String s) throws RemoteException;

    public abstract byte[] loadPolicy(String s) throws RemoteException;

    public abstract byte[] loadProfile(String s) throws RemoteException;

    public abstract byte[] loadRules(String s) throws RemoteException;

    public abstract byte[] loadState(String s) throws RemoteException;

    public abstract List queryRecords(int i, int j) throws RemoteException;

    public abstract void removeRecord(String s) throws RemoteException;

    public abstract void storeBatch(long l, List list) throws RemoteException;

    public abstract void storeRecord(String s, byte abyte0[], boolean flag, int i, int j, int k) throws RemoteException;

    public abstract void storeRecordDetail(String s, byte abyte0[], boolean flag, int ai[], int ai1[], String as[], String as1[]) throws RemoteException;

    public abstract void storeRecordTimes(String s, byte abyte0[], boolean flag, long al[], long al1[], long al2[]) throws RemoteException;

    public abstract void submitBatch(AdwareBatchInfo aadwarebatchinfo[]) throws RemoteException;
}
