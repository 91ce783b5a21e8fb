/*
 * Collects a value and a name for a Quota from parsed input, tracking them with bits 1 and 2 that
 * buildPartial copies unchanged into the new Quota without checking isInitialized. b() resets both
 * fields and c() copies the builder through a buildPartial snapshot.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class QuotaBuilder extends com.a.b.k
{

    QuotaBuilder() {
        name = "";
    }

    // Reads fields until the end of input or a tag that cannot be skipped
    private QuotaBuilder mergeFromStream(com.a.b.f input)
            throws IOException {
        while (true) {
            int i = input.a();
            switch (i) {
                case 0:
                    return this;

                // Tag 8 fills value and tag 18 fills name, matching numbers 1 and 2 in Quota.a; a
                // repeated tag keeps the last value read.
                case 8:
                    bitField0_ = 1 | bitField0_;
                    value = input.b();
                    break;

                case 18:
                    bitField0_ = 2 | bitField0_;
                    name = input.e();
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
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
            throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        value = 0L;
        // -2 and -3 clear bits 1 and 2, so bits 3 become 2 and then 0.
        bitField0_ = -2 & bitField0_;
        name = "";
        bitField0_ = -3 & bitField0_;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
            throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public final com.a.b.k c() {
        QuotaBuilder quotabuilder = new QuotaBuilder();
        Quota quota = buildPartial();
        // Only fields whose bit is set on the snapshot are copied, so an unset value stays 0 in
        // the new builder; a name read as null is refused with NullPointerException.
        if (quota != Quota.getDefaultInstance()) {
            if (quota.hasValue()) {
                long quotaValue = quota.getValue();
                quotabuilder.bitField0_ = 1 | quotabuilder.bitField0_;
                quotabuilder.value = quotaValue;
            }
            if (quota.hasName()) {
                String s = quota.getName();
                if (s == null) {
                    throw new NullPointerException();
                }
                quotabuilder.bitField0_ = 2 | quotabuilder.bitField0_;
                quotabuilder.name = s;
            }
        }
        return quotabuilder;
    }

    public final Quota buildPartial() {
        int i = 0;
        Quota quota = new Quota('\0');
        int j = bitField0_;
        // The message bits equal the builder bits, for example 2 when only the name was read, and
        // both values are copied whether set or not.
        if ((j & 1) != 1)
            i = 0;
        else
            i = 1;
        quota.value = value;
        if ((j & 2) == 2)
            i |= 2;
        quota.name = name;
        quota.bitField0_ = i;
        return quota;
    }

    private int bitField0_;
    private long value;
    private Object name;
}
