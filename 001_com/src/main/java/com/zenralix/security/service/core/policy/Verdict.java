/*
 * Carries a verdict: a required Status as field 1, a list of int ids written packed as field 2,
 * and a list of names as field 3. The size pass in c() totals the message and also records the
 * byte length of the packed ids in memoizedIdsSize. The write pass emits that length before the
 * ids, so c() must run before writing. Size and validity results are cached after the first call.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import com.a.b.n;
import com.a.b.o;
import com.a.b.p;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Verdict extends j {
    /**
     * Created with the constructor that skips super((byte) 0). The static block then gives it
     * status OVERLAYED with the bit clear, empty ids, and o.a for names.
     */
    private static final Verdict defaultInstance = new Verdict((byte) 0);
    int bitField;
    Status status;
    List ids;
    /**
     * Byte length of the ids payload alone, without the tag or length prefix; -1 until c() runs.
     */
    private int memoizedIdsSize = -1;
    p names;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        Verdict.defaultInstance.status = Status.OVERLAYED;
        Verdict.defaultInstance.ids = Collections.emptyList();
        Verdict.defaultInstance.names = o.a;
    }

    private Verdict() {
        super((byte) 0);
    }

    private Verdict(final byte noInit) {
    }

    Verdict(final char fromBuilder) {
        this();
    }

    public static Verdict getDefaultInstance() {
        return Verdict.defaultInstance;
    }

    public static Verdict parseFrom(final byte[] array) throws n {
        return VerdictBuilder.buildParsed((VerdictBuilder) VerdictBuilder.create().a(array));
    }

    public static VerdictBuilder newBuilder() {
        return VerdictBuilder.create();
    }

    @Override
    public final void a(final g g) throws IOException {
        // Must run first, because it fills memoizedIdsSize, which is written as the length just
        // below.
        this.c();
        if ((0x1 & this.bitField) == 0x1) {
            g.b(1, this.status.getNumber());
        }
        // Packed ids: tag of field 2 (length-delimited), then the byte length
        if (this.ids.size() > 0) {
            g.d(18);
            g.d(this.memoizedIdsSize);
        }
        for (int i = 0; i < this.ids.size(); ++i) {
            g.a(((Integer) this.ids.get(i)).intValue());
        }
        // Names are not packed; each one is written with its own field 3 tag.
        for (int i = 0; i < this.names.size(); ++i) {
            g.a(3, this.names.a(i));
        }
    }

    @Override
    public final int c() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((0x1 & this.bitField) == 0x1) {
            n = (0x0 + g.d(1, this.status.getNumber()));
        }
        int n2 = 0;
        for (int i = 0; i < this.ids.size(); ++i) {
            n2 += g.c((int)this.ids.get(i));
        }
        // The packed block costs one byte for tag 18, plus the size of the length n2, plus n2
        // itself. An empty list adds nothing.
        final int n3 = n + n2;
        int n4;
        if (!this.ids.isEmpty()) {
            n4 = n3 + 1 + g.c(n2);
        }
        else {
            n4 = n3;
        }
        this.memoizedIdsSize = n2;
        int n5 = 0;
        for (int i = 0; i < this.names.size(); ++i) {
            n5 += g.a(this.names.a(i));
        }
        // Each name adds its own size plus one tag byte, so with three names the total is n4 plus
        // their sizes plus 3.
        final int memoizedSerializedSize2 = n4 + n5 + 1 * this.names.size();
        this.memoizedSerializedSize = memoizedSerializedSize2;
        return memoizedSerializedSize2;
    }

    public final boolean hasStatus() {
        return (0x1 & this.bitField) == 0x1;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final int getIdCount() {
        return this.ids.size();
    }

    public final int getId(final int n) {
        return (int)this.ids.get(n);
    }

    public final int getNameCount() {
        return this.names.size();
    }

    public final String getName(final int n) {
        return (String) this.names.get(n);
    }

    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // Only status is required; ids and names may be empty.
        if (!this.hasStatus()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final VerdictBuilder toBuilder() {
        return newBuilder().mergeVerdict(this);
    }
}
