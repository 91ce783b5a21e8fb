/*
 * Assembles a Policy from parsed input, from another Policy through mergeFrom, or by copying
 * itself, and hands the result over in buildPartial or build. bitField0_ marks present fields, but
 * its bits differ from the message's: 0x10 here means entries is a private ArrayList this builder
 * may change, and timeout uses 0x20. Entries follow a copy-on-write rule: before any add the list
 * is copied into a new ArrayList unless bit 0x10 is set, so a list shared with a built Policy or
 * the empty list is never changed in place. build adds the isInitialized check that buildPartial
 * skips.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolicyBuilder extends com.a.b.k
{

    PolicyBuilder() {
        name = "";
        entries = Collections.emptyList();
    }

    // Reads fields until the end of input or a tag that cannot be skipped
    private PolicyBuilder mergeFromStream(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        while (true) {
            int i = input.a();
            switch (i) {
                case 0:
                    return this;

                case 10:
                    bitField0_ = 1 | bitField0_;
                    name = input.e();
                    break;

                case 16:
                    bitField0_ = 2 | bitField0_;
                    startTime = input.b();
                    break;

                case 24:
                    bitField0_ = 4 | bitField0_;
                    endTime = input.b();
                    break;

                case 32:
                    bitField0_ = 8 | bitField0_;
                    maxCount = input.b();
                    break;

                case 50:
                    // Each entry is read into its own QuotaBuilder and taken with buildPartial, so
                    // an incomplete Quota is accepted here and only caught later when
                    // Policy.isInitialized runs.
                    QuotaBuilder quotabuilder = Quota.newBuilder();
                    input.a(quotabuilder, extensionRegistry);
                    Quota quota = quotabuilder.buildPartial();
                    if (quota == null) {
                        throw new NullPointerException();
                    }
                    if ((bitField0_ & 0x10) != 16) {
                        entries = new ArrayList(entries);
                        bitField0_ |= 0x10;
                    }

                    entries.add(quota);
                    break;

                case 56:
                    bitField0_ = 0x20 | bitField0_;
                    timeout = input.b();
                    break;

                default:
                    if (!input.b(i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    public final PolicyBuilder mergeFrom(Policy policy) {
        // Merging the default instance changes nothing; otherwise each scalar with a presence bit
        // overwrites this builder's value and sets the matching builder bit.
        if (policy != Policy.getDefaultInstance()) {
            if (policy.hasName()) {
                String s = policy.getName();
                if (s == null) {
                    throw new NullPointerException();
                }
                bitField0_ = 1 | bitField0_;
                name = s;
            }
            if (policy.hasStartTime()) {
                long value = policy.getStartTime();
                bitField0_ = 2 | bitField0_;
                startTime = value;
            }
            if (policy.hasEndTime()) {
                long value = policy.getEndTime();
                bitField0_ = 4 | bitField0_;
                endTime = value;
            }
            if (policy.hasMaxCount()) {
                long value = policy.getMaxCount();
                bitField0_ = 8 | bitField0_;
                maxCount = value;
            }
            // An empty builder list adopts the other Policy's list by reference and clears 0x10,
            // so the next add copies it first instead of changing that Policy; a non-empty list
            // gets the entries appended, for example 2 entries plus 3 gives 5.
            if (!policy.entries.isEmpty()) {
                if (entries.isEmpty()) {
                    entries = policy.entries;
                    bitField0_ = -17 & bitField0_;
                } else {
                    if ((bitField0_ & 0x10) != 16) {
                        entries = new ArrayList(entries);
                        bitField0_ |= 0x10;
                    }
                    entries.addAll(policy.entries);
                }
            }
            if (policy.hasTimeout()) {
                long value = policy.getTimeout();
                bitField0_ = 0x20 | bitField0_;
                timeout = value;
            }
        }

        return this;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        name = "";
        // Each mask clears one bit: -2, -3, -5, -9, -17 and -33 are the complements of 1, 2, 4, 8,
        // 0x10 and 0x20, so bits 0x3F end at 0.
        bitField0_ = -2 & bitField0_;
        startTime = 0L;
        bitField0_ = -3 & bitField0_;
        endTime = 0L;
        bitField0_ = -5 & bitField0_;
        maxCount = 0L;
        bitField0_ = -9 & bitField0_;
        entries = Collections.emptyList();
        bitField0_ = -17 & bitField0_;
        timeout = 0L;
        bitField0_ = -33 & bitField0_;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k c() {
        // buildPartial clears 0x10 and wraps entries first, so the copy and this builder share one
        // unmodifiable list and each copies it before its next add.
        return (new PolicyBuilder()).mergeFrom(buildPartial());
    }

    public final Policy build() {
        Policy policy = buildPartial();
        if (!policy.isInitialized()) {
            throw new com.a.b.s();
        } else {
            return policy;
        }
    }

    public final Policy buildPartial() {
        int i = 0;
        Policy policy = new Policy('\0');
        // i1 keeps the bits from before entries is wrapped, and each message bit is set only when
        // its builder bit is; for example builder bits 0x33 give message bits 0x13.
        int i1 = bitField0_;
        if ((i1 & 1) != 1)
            i = 0;
        else
            i = 1;
        policy.name = name;
        if ((i1 & 2) == 2)
            i |= 2;
        policy.startTime = startTime;
        if ((i1 & 4) == 4)
            i |= 4;
        policy.endTime = endTime;
        if ((i1 & 8) == 8)
            i |= 8;
        policy.maxCount = maxCount;
        if ((bitField0_ & 0x10) == 16) {
            entries = Collections.unmodifiableList(entries);
            bitField0_ = -17 & bitField0_;
        }
        policy.entries = entries;
        // The builder's timeout bit 0x20 maps to the message's bit 0x10
        if ((i1 & 0x20) == 32)
            i |= 0x10;
        policy.timeout = timeout;
        policy.bitField0_ = i;
        return policy;
    }

    private int bitField0_;
    private Object name;
    private long startTime;
    private long endTime;
    private long maxCount;
    private List entries;
    private long timeout;
}
