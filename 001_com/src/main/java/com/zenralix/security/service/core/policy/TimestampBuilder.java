/*
 * Builds Timestamp values from a presence bit and a long. The value is either set by merging
 * another timestamp or read from tag 8, which is field 1 with wire type 0.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;

import java.io.IOException;

public final class TimestampBuilder extends k {
    private int bitField;
    private long value;

    TimestampBuilder() {
    }

    static TimestampBuilder create() {
        return new TimestampBuilder();
    }

    @Override
    public final com.a.b.b_2 a(final f f, final i i) throws IOException {
        return this.parseStream(f);
    }

    @Override
    public final k b() {
        super.b();
        this.value = 0L;
        this.bitField &= 0xFFFFFFFE;
        return this;
    }

    @Override
    public final k c() {
        // Copies this builder by building a Timestamp and merging it into a new builder.
        return new TimestampBuilder().mergeTimestamp(this.build());
    }

    @Override
    public final r b(final f f, final i i) throws IOException {
        return this.parseStream(f);
    }

    /**
     * No isInitialized check is made here, so a Timestamp without a value can result.
     * Report.isInitialized rejects it later when the report marks its timestamp present.
     */
    public final Timestamp build() {
        final Timestamp timestamp = new Timestamp((char)0);
        final int bitField = this.bitField;
        int n = 0;
        if ((bitField & 0x1) == 0x1) {
            n = 1;
        }
        timestamp.value = this.value;
        timestamp.bitField = n;
        return timestamp;
    }

    public final TimestampBuilder mergeTimestamp(final Timestamp timestamp) {
        // The shared default instance is skipped outright; otherwise only a present value
        // overwrites this builder's value.
        if (timestamp == Timestamp.getDefaultInstance()) {
            return this;
        }
        if (timestamp.hasValue()) {
            this.value = timestamp.getValue();
            this.bitField |= 0x1;
        }
        return this;
    }

    private TimestampBuilder parseStream(final f f) throws IOException {
        while (true) {
            final int a = f.a();
            switch (a) {
                default: {
                    // Unknown tags keep the loop going only while f.b(a) returns true.
                    if (f.b(a)) {
                        continue;
                    }
                    return this;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.bitField |= 0x1;
                    this.value = f.b();
                    continue;
                }
            }
        }
    }
}
