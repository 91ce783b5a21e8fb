/*
 * Holds one scanned item's path, verdict, signature, score and description, with a presence bit
 * for each in bits. Each text field lives in one Object slot as either a String or a com.a.b.c and
 * is converted lazily, so the getters and the encoding methods share that slot. c() caches the
 * encoded size, and a(g) runs c() before writing the set fields as numbers 1 to 5.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ScanEntry extends com.a.b.j {
    /**
     * Returned by getDefaultInstance. The static block gives it empty strings, ADWARE and score 0
     * but sets no bits, so every has method returns false on it.
     */
    private static final ScanEntry DEFAULT_INSTANCE;
    /**
     * Bits: 0x1 path, 0x2 verdict, 0x4 signature, 0x8 score, 0x10 description.
     */
    int bits;
    Object path;
    Verdict verdict;
    Object signature;
    int score;
    Object description;
    /**
     * -1 means unchecked, 0 incomplete and 1 complete; the first isComplete call fills it.
     */
    private byte memoizedInitialized = -1;
    /**
     * Stays -1 until c() first runs, and nothing resets it afterwards.
     */
    private int memoizedSize = -1;

    static {
        (DEFAULT_INSTANCE = new ScanEntry((byte) 0)).path = "";
        ScanEntry.DEFAULT_INSTANCE.verdict = Verdict.ADWARE;
        ScanEntry.DEFAULT_INSTANCE.signature = "";
        ScanEntry.DEFAULT_INSTANCE.score = 0;
        ScanEntry.DEFAULT_INSTANCE.description = "";
    }

    private ScanEntry() {
        super((byte) 0);
    }

    private ScanEntry(final byte b) {
    }

    /**
     * Used by ScanEntryBuilder.build; the char parameter only picks this overload.
     */
    ScanEntry(final char c) {
        this();
    }

    public static ScanEntry getDefaultInstance() {
        return ScanEntry.DEFAULT_INSTANCE;
    }

    public static ScanEntryBuilder newBuilder() {
        return ScanEntryBuilder.createBuilder();
    }

    /**
     * Converts a String once and stores the com.a.b.c back, so later calls from c() and a(g) reuse
     * the same object.
     */
    private com.a.b.c getPathBytes() {
        final Object path = this.path;
        if (path instanceof String) {
            final com.a.b.c a = com.a.b.c.a((String) path);
            this.path = a;
            return a;
        }
        return (com.a.b.c) path;
    }

    @Override
    public final int c() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int b = 0;
        // Only fields with their bit set add a term: with bits 0x3, only path (field 1) and
        // verdict (field 2) count.
        if ((0x1 & this.bits) == 0x1) {
            b = 0 + com.a.b.g.b(1, this.getPathBytes());
        }
        if ((0x2 & this.bits) == 0x2) {
            // The verdict is counted, and later written, as its getNumber value rather than as the
            // enum.
            b += com.a.b.g.d(2, this.verdict.getNumber());
        }
        if ((0x4 & this.bits) == 0x4) {
            b += com.a.b.g.b(3, this.getSignatureBytes());
        }
        if ((0x8 & this.bits) == 0x8) {
            b += com.a.b.g.c(4, this.score);
        }
        if ((0x10 & this.bits) == 0x10) {
            b += com.a.b.g.b(5, this.getDescriptionBytes());
        }
        this.memoizedSize = b;
        return b;
    }

    public final boolean hasPath() {
        return (0x1 & this.bits) == 0x1;
    }

    /**
     * Turns the com.a.b.c form into text with c(). It stores the String only when com.a.b.l.a
     * accepts the value; otherwise every call converts again.
     */
    public final String getPath() {
        final Object path = this.path;
        if (path instanceof String) {
            return (String) path;
        }
        final com.a.b.c blobString = (com.a.b.c) path;
        final String c = blobString.c();
        if (com.a.b.l.a(blobString)) {
            this.path = c;
        }
        return c;
    }

    public final boolean hasVerdict() {
        return (0x2 & this.bits) == 0x2;
    }

    /**
     * An unset verdict and an explicit ADWARE both return ADWARE; hasVerdict tells them apart.
     */
    public final Verdict getVerdict() {
        return this.verdict;
    }

    public final boolean hasSignature() {
        return (0x4 & this.bits) == 0x4;
    }

    public final String getSignature() {
        final Object signature = this.signature;
        if (signature instanceof String) {
            return (String) signature;
        }
        final com.a.b.c blobString = (com.a.b.c) signature;
        final String c = blobString.c();
        if (com.a.b.l.a(blobString)) {
            this.signature = c;
        }
        return c;
    }

    public final boolean hasScore() {
        return (0x8 & this.bits) == 0x8;
    }

    public final int getScore() {
        return this.score;
    }

    public final boolean hasDescription() {
        return (0x10 & this.bits) == 0x10;
    }

    public final String getDescription() {
        final Object description = this.description;
        if (description instanceof String) {
            return (String) description;
        }
        final com.a.b.c blobString = (com.a.b.c) description;
        final String c = blobString.c();
        if (com.a.b.l.a(blobString)) {
            this.description = c;
        }
        return c;
    }

    /**
     * Only path and verdict are required, and the answer is cached in memoizedInitialized.
     */
    public final boolean isComplete() {
        final byte memoizedInitialized = this.memoizedInitialized;
        if (memoizedInitialized != -1) {
            return memoizedInitialized == 1;
        }
        if (!this.hasPath()) {
            this.memoizedInitialized = 0;
            return false;
        }
        if (!this.hasVerdict()) {
            this.memoizedInitialized = 0;
            return false;
        }
        this.memoizedInitialized = 1;
        return true;
    }

    @Override
    public final void a(final com.a.b.g g) throws IOException {
        this.c();
        if ((0x1 & this.bits) == 0x1) {
            // The order and field numbers match c(), so the two methods must change together.
            g.a(1, this.getPathBytes());
        }
        if ((0x2 & this.bits) == 0x2) {
            g.b(2, this.verdict.getNumber());
        }
        if ((0x4 & this.bits) == 0x4) {
            g.a(3, this.getSignatureBytes());
        }
        if ((0x8 & this.bits) == 0x8) {
            g.a(4, this.score);
        }
        if ((0x10 & this.bits) == 0x10) {
            g.a(5, this.getDescriptionBytes());
        }
    }

    private com.a.b.c getSignatureBytes() {
        final Object signature = this.signature;
        if (signature instanceof String) {
            final com.a.b.c a = com.a.b.c.a((String) signature);
            this.signature = a;
            return a;
        }
        return (com.a.b.c) signature;
    }

    private com.a.b.c getDescriptionBytes() {
        final Object description = this.description;
        if (description instanceof String) {
            final com.a.b.c a = com.a.b.c.a((String) description);
            this.description = a;
            return a;
        }
        return (com.a.b.c) description;
    }
}
