/*
 * Holds an immutable rule record: a name, start and end times, a maximum count, a list of Quota
 * entries and a timeout, with presence bits 1, 2, 4, 8 and 0x10 for the scalar fields and none for
 * the list. parseFrom runs the bytes through a PolicyBuilder, takes buildPartial and rejects the
 * result unless isInitialized holds, which needs a name and every entry to be initialized.
 * a(output) and c() walk the fields in the same order, writing each entry under number 6 between
 * maxCount and timeout, and c() caches the total size. toBuilder gives an editable copy through
 * PolicyBuilder.mergeFrom.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Policy extends com.a.b.j
{

    static {
        Policy policy = new Policy((byte) 0);
        DEFAULT_INSTANCE = policy;
        policy.name = "";
        policy.startTime = 0L;
        policy.endTime = 0L;
        policy.maxCount = 0L;
        // The default instance has an empty list and zero values with no bits set, and
        // PolicyBuilder.mergeFrom treats it as nothing to merge.
        policy.entries = Collections.emptyList();
        policy.timeout = 0L;
    }

    private Policy() {
        super((byte) 0);
    }

    private Policy(byte noInit) {
    }

    Policy(char marker) {
        this();
    }

    public static Policy parseFrom(byte[] data)
            throws com.a.b.n {
        PolicyBuilder policybuilder = (PolicyBuilder) (new PolicyBuilder()).a(data);
        Policy policy = policybuilder.buildPartial();
        // An incomplete record, such as one without a name or with a Quota missing its value, is
        // refused with the exception built by com.a.b.s rather than returned.
        if (!policy.isInitialized()) {
            throw (new com.a.b.s()).a();
        } else {
            return policy;
        }
    }

    public static PolicyBuilder toBuilder(Policy policy) {
        return (new PolicyBuilder()).mergeFrom(policy);
    }

    public static Policy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PolicyBuilder newBuilder() {
        return new PolicyBuilder();
    }

    private com.a.b.c getNameBytes() {
        Object obj = name;
        if (obj instanceof String) {
            obj = com.a.b.c.a((String) obj);
            name = obj;
            return (com.a.b.c) obj;
        } else {
            return (com.a.b.c) obj;
        }
    }

    @Override
    public final void a(com.a.b.g output)
            throws IOException {
        c();
        if ((1 & bitField0_) == 1) {
            output.a(1, getNameBytes());
        }
        if ((2 & bitField0_) == 2) {
            output.a(2, startTime);
        }
        if ((bitField0_ & 4) == 4) {
            output.a(3, endTime);
        }
        if ((bitField0_ & 8) == 8) {
            output.a(4, maxCount);
        }
        // Entries have no presence bit: an empty list writes nothing, and each element is written
        // in list order.
        for (int i = 0; i < entries.size(); i++) {
            output.a(6, (com.a.b.q) entries.get(i));
        }

        if ((bitField0_ & 0x10) == 16) {
            output.a(7, timeout);
        }
    }

    @Override
    public final int c() {
        // Must count exactly the fields a(output) writes; a size of -1 means not yet computed, and
        // the result is reused afterwards.
        int j = memoizedSerializedSize;
        if (j == -1) {
            boolean flag = (1 & bitField0_) == 1;
            j = 0;
            if (flag) {
                j = 0 + com.a.b.g.b(1, getNameBytes());
            }
            if ((bitField0_ & 2) == 2) {
                j += com.a.b.g.b(2, startTime);
            }
            if ((bitField0_ & 4) == 4) {
                j += com.a.b.g.b(3, endTime);
            }
            if ((bitField0_ & 8) == 8) {
                j += com.a.b.g.b(4, maxCount);
            }
            for (int i = 0; i < entries.size(); i++) {
                j += com.a.b.g.b(6, (com.a.b.q) entries.get(i));
            }

            if ((bitField0_ & 0x10) == 16) {
                j += com.a.b.g.b(7, timeout);
            }
            memoizedSerializedSize = j;
        }
        return j;
    }

    public final boolean hasName() {
        return (1 & bitField0_) == 1;
    }

    public final String getName() {
        Object obj = name;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String s = bytes.c();
        // Cache the decoded string only when the bytes are valid UTF-8
        if (com.a.b.l.a(bytes)) {
            name = s;
        }
        return s;
    }

    public final boolean hasStartTime() {
        return (2 & bitField0_) == 2;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final boolean hasEndTime() {
        return (bitField0_ & 4) == 4;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final boolean hasMaxCount() {
        return (bitField0_ & 8) == 8;
    }

    public final long getMaxCount() {
        return maxCount;
    }

    /**
     * Returns the stored list without copying; PolicyBuilder.buildPartial wraps any list it built
     * itself with Collections.unmodifiableList.
     */
    public final List getEntriesList() {
        return entries;
    }

    public final boolean hasTimeout() {
        return (bitField0_ & 0x10) == 16;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1) {
            return byte0 == 1;
        }
        // A missing name fails at once; otherwise each entry is cast to Quota and must pass its
        // own check, and an empty list passes.
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (!((Quota) entries.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    private static final Policy DEFAULT_INSTANCE;
    int bitField0_;
    Object name;
    long startTime;
    long endTime;
    long maxCount;
    List entries;
    long timeout;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
}
