/*
 * Builds Verdict objects from a status and two lists, either through setters and adders or by
 * parsing. The lists are shared with built or merged verdicts until the builder first changes
 * them. Bits 0x2 and 0x4 record that ids and names are this builder's own copies, and
 * ensureIdsIsMutable and ensureNamesIsMutable make a copy before any add. buildPartial hands the
 * lists over and clears those bits, so later additions do not reach an earlier Verdict.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.n;
import com.a.b.o;
import com.a.b.p;
import com.a.b.r;
import com.a.b.s;
import com.a.b.t;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VerdictBuilder extends k {
    /**
     * 0x1 means status was set. 0x2 and 0x4 mean the ids and names lists are this builder's own
     * copies, not that they are present.
     */
    private int bitField;
    private Status status;
    private List ids;
    private p names;

    VerdictBuilder() {
        super();
        // OVERLAYED is only the value held before any setStatus; with bit 0x1 clear, build still
        // fails.
        status = Status.OVERLAYED;
        ids = Collections.emptyList();
        names = o.a;
    }

    static Verdict buildParsed(final VerdictBuilder builder) throws n {
        final Verdict partial = builder.buildPartial();
        if (!partial.isInitialized()) {
            throw new s().a();
        }
        return partial;
    }

    static VerdictBuilder create() {
        return new VerdictBuilder();
    }

    @Override
    public final com.a.b.b_2 a(final f f, final i i) throws IOException {
        return this.parseStream(f);
    }

    @Override
    public final k b() {
        super.b();
        status = Status.OVERLAYED;
        bitField &= 0xFFFFFFFE;
        ids = Collections.emptyList();
        bitField &= 0xFFFFFFFD;
        names = o.a;
        bitField &= 0xFFFFFFFB;
        return this;
    }

    @Override
    public final k c() {
        // buildPartial releases the lists first, so the new builder and this one share them until
        // either adds an element and takes a copy.
        return new VerdictBuilder().mergeVerdict(this.buildPartial());
    }

    @Override
    public final r b(final f f, final i i) throws IOException {
        return this.parseStream(f);
    }

    public final Status getStatus() {
        return this.status;
    }

    public final VerdictBuilder setStatus(final Status status) {
        if (status == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.status = status;
        return this;
    }

    public final int getIdCount() {
        return this.ids.size();
    }

    public final int getId(final int n) {
        return (int)this.ids.get(n);
    }

    public final List getIdList() {
        return Collections.unmodifiableList((List<?>)this.ids);
    }

    public final VerdictBuilder addId(final int i) {
        this.ensureIdsIsMutable();
        this.ids.add(Integer.valueOf(i));
        return this;
    }

    public final int getNameCount() {
        return this.names.size();
    }

    public final String getName(final int n) {
        return (String) this.names.get(n);
    }

    public final VerdictBuilder addName(final String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.ensureNamesIsMutable();
        this.names.add(name);
        return this;
    }

    public final Verdict build() {
        final Verdict partial = this.buildPartial();
        if (!partial.isInitialized()) {
            throw new s();
        }
        return partial;
    }

    final Verdict buildPartial() {
        final Verdict verdict = new Verdict((char)0);
        final int bitField = this.bitField;
        int n = 0;
        if ((bitField & 0x1) == 0x1) {
            n = 1;
        }
        verdict.status = this.status;
        if ((0x2 & this.bitField) == 0x2) {
            // The list is wrapped read-only and the bit cleared, so the next addId copies it into
            // a new ArrayList instead of altering the list the Verdict holds.
            this.ids = Collections.unmodifiableList((List<?>)this.ids);
            this.bitField &= 0xFFFFFFFD;
        }
        verdict.ids = this.ids;
        if ((0x4 & this.bitField) == 0x4) {
            // Same release for names: the Verdict gets the t object, and a later addName first
            // replaces this.names with a new o.
            this.names = new t(this.names);
            this.bitField &= 0xFFFFFFFB;
        }
        verdict.names = this.names;
        verdict.bitField = n;
        return verdict;
    }

    public final VerdictBuilder mergeVerdict(final Verdict verdict) {
        if (verdict == Verdict.getDefaultInstance()) {
            return this;
        }
        if (verdict.hasStatus()) {
            this.setStatus(verdict.getStatus());
        }
        // When this builder's list is empty it takes the other list by reference and clears the
        // bit, deferring the copy to the next add. Otherwise it copies once and appends; for
        // example, [1, 2] merged with [3] gives [1, 2, 3].
        if (!verdict.ids.isEmpty()) {
            if (this.ids.isEmpty()) {
                this.ids = verdict.ids;
                this.bitField &= 0xFFFFFFFD;
            }
            else {
                this.ensureIdsIsMutable();
                this.ids.addAll(verdict.ids);
            }
        }
        if (!verdict.names.isEmpty()) {
            if (this.names.isEmpty()) {
                this.names = verdict.names;
                this.bitField &= 0xFFFFFFFB;
                return this;
            }
            this.ensureNamesIsMutable();
            this.names.addAll(verdict.names);
        }
        return this;
    }

    private VerdictBuilder parseStream(final f f) throws IOException {
        while (true) {
            final int a = f.a();
            switch (a) {
                default: {
                    if (f.b(a)) {
                        continue;
                    }
                    return this;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    // A number outside -1, 0 and 1 yields null and is skipped, leaving the status
                    // and its bit as they were.
                    final Status forNumber = Status.forNumber(f.f());
                    if (forNumber != null) {
                        this.bitField |= 0x1;
                        this.status = forNumber;
                        continue;
                    }
                    continue;
                }
                // Field 2 is accepted both unpacked, as tag 16 with one id per tag, and packed, as
                // tag 18 with many ids in one block.
                case 16: {
                    this.ensureIdsIsMutable();
                    this.ids.add(f.c());
                    continue;
                }
                // Packed ids
                case 18: {
                    // The value from f.c(f.g()) is handed back to f.d after the inner loop, so the
                    // two calls bracket the block. The inner loop reads ids while f.h() returns
                    // more than 0.
                    final int c = f.c(f.g());
                    while (f.h() > 0) {
                        this.addId(f.c());
                    }
                    f.d(c);
                    continue;
                }
                case 26: {
                    this.ensureNamesIsMutable();
                    this.names.a(f.e());
                    continue;
                }
            }
        }
    }

    private void ensureIdsIsMutable() {
        // new ArrayList copies the elements, so this builder does not change in place a list it
        // shares with a Verdict or another builder.
        if ((0x2 & this.bitField) != 0x2) {
            this.ids = new ArrayList(this.ids);
            this.bitField |= 0x2;
        }
    }

    private void ensureNamesIsMutable() {
        if ((0x4 & this.bitField) != 0x4) {
            this.names = new o(this.names);
            this.bitField |= 0x4;
        }
    }
}
