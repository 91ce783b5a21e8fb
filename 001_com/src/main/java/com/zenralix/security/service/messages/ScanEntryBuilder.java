/*
 * Collects the values for one ScanEntry, either through the set methods or by reading tagged
 * fields in parseFields. bitField uses the same bit layout as ScanEntry.bits. build copies every
 * value into a new ScanEntry, defaults included, but carries over only the set bits. b() returns
 * the builder to its starting state, and c() gives a fresh builder with the same set fields.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ScanEntryBuilder extends com.a.b.k {
    private int bitField;
    private Object path;
    private Verdict verdict;
    private Object signature;
    private int score;
    private Object description;

    /**
     * Starts with the same values as ScanEntry's default instance, with no bits set.
     */
    ScanEntryBuilder() {
        this.path = "";
        this.verdict = Verdict.ADWARE;
        this.signature = "";
        this.description = "";
    }

    private ScanEntryBuilder parseFields(final com.a.b.f f) throws IOException {
        while (true) {
            // Each tag is field * 8 + wire type: 10 is field 1 with type 2, 16 is field 2 with
            // type 0, and 26, 32 and 42 are fields 3, 4 and 5. These match the numbers ScanEntry
            // writes.
            final int a = f.a();
            switch (a) {
                // tag 0 marks the end of the input
                case 0: {
                    return this;
                }
                default: {
                    // A tag not listed goes to f.b; a false result ends parsing, and a true one
                    // moves on to the next tag.
                    if (!f.b(a)) {
                        return this;
                    }
                    continue;
                }
                case 10: {
                    this.bitField |= 0x1;
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    this.path = f.e();
                    continue;
                }
                case 16: {
                    // unknown verdict numbers are skipped
                    final Verdict verdict = Verdict.forNumber(f.f());
                    // On null, both the earlier verdict and bit 0x2 stay as they were.
                    if (verdict != null) {
                        this.bitField |= 0x2;
                        this.verdict = verdict;
                    }
                    continue;
                }
                case 26: {
                    this.bitField |= 0x4;
                    this.signature = f.e();
                    continue;
                }
                case 32: {
                    this.bitField |= 0x8;
                    this.score = f.c();
                    continue;
                }
                case 42: {
                    this.bitField |= 0x10;
                    this.description = f.e();
                    continue;
                }
            }
        }
    }

    static ScanEntryBuilder createBuilder() {
        return new ScanEntryBuilder();
    }

    /**
     * Both parse entry points ignore the com.a.b.i argument and go straight to parseFields.
     */
    @Override
    public final com.a.b.b_2 a(final com.a.b.f f, final com.a.b.i i) throws IOException {
        return this.parseFields(f);
    }

    /**
     * An int needs no null check; a score of 0 set here still sets bit 0x8, so hasScore becomes
     * true.
     */
    public final ScanEntryBuilder setScore(final int score) {
        this.bitField |= 0x8;
        this.score = score;
        return this;
    }

    public final ScanEntryBuilder setVerdict(final Verdict verdict) {
        // Null is refused before any state changes, so a failed call leaves both the verdict and
        // its bit untouched.
        if (verdict == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x2;
        this.verdict = verdict;
        return this;
    }

    public final ScanEntryBuilder setPath(final String path) {
        if (path == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.path = path;
        return this;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        // Each field goes back to its start value and loses its bit: 0xFFFFFFFE clears 0x1,
        // 0xFFFFFFFD clears 0x2, and so on up to 0xFFFFFFEF for 0x10.
        this.path = "";
        this.bitField &= 0xFFFFFFFE;
        this.verdict = Verdict.ADWARE;
        this.bitField &= 0xFFFFFFFD;
        this.signature = "";
        this.bitField &= 0xFFFFFFFB;
        this.score = 0;
        this.bitField &= 0xFFFFFFF7;
        this.description = "";
        this.bitField &= 0xFFFFFFEF;
        return this;
    }

    public final ScanEntryBuilder setSignature(final String signature) {
        if (signature == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x4;
        this.signature = signature;
        return this;
    }

    @Override
    public final com.a.b.r b(final com.a.b.f f, final com.a.b.i i) throws IOException {
        return this.parseFields(f);
    }

    @Override
    public final com.a.b.k c() {
        // Builds a snapshot, then replays only the fields whose has method is true, so unset
        // fields keep the new builder's defaults.
        final ScanEntryBuilder scanEntryBuilder = new ScanEntryBuilder();
        final ScanEntry build = this.build();
        if (build != ScanEntry.getDefaultInstance()) {
            if (build.hasPath()) {
                scanEntryBuilder.setPath(build.getPath());
            }
            if (build.hasVerdict()) {
                scanEntryBuilder.setVerdict(build.getVerdict());
            }
            if (build.hasSignature()) {
                scanEntryBuilder.setSignature(build.getSignature());
            }
            if (build.hasScore()) {
                scanEntryBuilder.setScore(build.getScore());
            }
            if (build.hasDescription()) {
                scanEntryBuilder.setDescription(build.getDescription());
            }
        }
        return scanEntryBuilder;
    }

    public final ScanEntryBuilder setDescription(final String description) {
        if (description == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x10;
        this.description = description;
        return this;
    }

    public final ScanEntry build() {
        final ScanEntry scanEntry = new ScanEntry('\0');
        // Values are copied whether or not their bit is set, while the bits are rebuilt one flag
        // at a time. For bitField 0x9, n is 0x1, n2 and n3 stay 0x1, and n4 and n5 become 0x9.
        final int n = 0x0 | (0x1 & this.bitField);
        final int bitField = this.bitField;
        scanEntry.path = this.path;
        int n2 = n;
        if ((bitField & 0x2) == 0x2) {
            n2 = (n | 0x2);
        }
        scanEntry.verdict = this.verdict;
        int n3 = n2;
        if ((bitField & 0x4) == 0x4) {
            n3 = (n2 | 0x4);
        }
        scanEntry.signature = this.signature;
        int n4 = n3;
        if ((bitField & 0x8) == 0x8) {
            n4 = (n3 | 0x8);
        }
        scanEntry.score = this.score;
        int n5 = n4;
        if ((bitField & 0x10) == 0x10) {
            n5 = (n4 | 0x10);
        }
        scanEntry.description = this.description;
        scanEntry.bits = n5;
        return scanEntry;
    }
}
