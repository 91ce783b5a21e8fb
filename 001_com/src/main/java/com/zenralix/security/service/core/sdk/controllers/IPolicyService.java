package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;

import java.util.List;
import java.util.Map;

public interface IPolicyService
        extends IInterface
{

    public abstract Map fetchCounts(String as[]);

    public abstract Map fetchStates(String as[]);

    public abstract Map fetchStatesWithFlags(String as[], int i, int ai[]);

    public abstract byte[] getKeyBytes();

    public abstract boolean isAllowed(String s);

    public abstract boolean isBlocked(String s);

    public abstract boolean isTrusted(String s);

    public abstract byte[] loadLog(String s);

    public abstract byte[] loadPolicy(String s);

    public abstract byte[] loadProfile(String s);

    public abstract byte[] loadRules(String s);

    public abstract byte[] loadState(String s);

    public abstract List queryRecords(int i, int j);

    public abstract void removeRecord(String s);

    public abstract void storeBatch(long l, List list);

    public abstract void storeRecord(String s, byte abyte0[], boolean flag, int i, int j, int k);

    public abstract void storeRecordDetail(String s, byte abyte0[], boolean flag, int ai[], int ai1[], String as[], String as1[]);

    public abstract void storeRecordTimes(String s, byte abyte0[], boolean flag, long al[], long al1[], long al2[]);

    public abstract void submitBatch(AdwareBatchInfo aadwarebatchinfo[]);
}
