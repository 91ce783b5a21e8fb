/*
 * Accumulates a value and an enabled flag for a Limit and records which were set in bitField,
 * using the same bit layout as Limit. Fields come from the setters, from tagged reads in
 * mergeFrom(f), which both (f, i) overrides reach, or from another Limit's present fields.
 * buildPartial() copies values and presence bits without checks, while build() also throws s when
 * either field is missing.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;

public final class LimitBuilder extends k {
    private int bitField;
    private boolean enabled;
    private long value;

    LimitBuilder() {
    }

    // Reads fields until the end tag or a tag that cannot be skipped.
    private LimitBuilder mergeFrom(f input) throws IOException {
        while (true) {
            // Tag 8 reads value with input.b() and tag 16 reads enabled with input.d(); a repeated
            // tag overwrites the earlier value.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.value = input.b();
                    break;
                case 16:
                    this.bitField |= 2;
                    this.enabled = input.d();
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static LimitBuilder create() {
        return new LimitBuilder();
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return mergeFrom(input);
    }

    public final LimitBuilder setValue(long value) {
        this.bitField |= 1;
        this.value = value;
        return this;
    }

    public final LimitBuilder mergeFrom(Limit other) {
        // The default instance is skipped, and fields absent in other leave this builder's values
        // untouched rather than resetting them.
        if (other == Limit.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        return this;
    }

    public final LimitBuilder setEnabled(boolean enabled) {
        this.bitField |= 2;
        this.enabled = enabled;
        return this;
    }

    @Override
    public final k b() {
        super.b();
        // Resetting a value also clears its bit (-2 and -3 are the complements of 1 and 2), so a
        // later build() fails until both fields are set again.
        this.value = 0;
        this.bitField &= -2;
        this.enabled = false;
        this.bitField &= -3;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final k c() {
        // Copies through buildPartial() so that an incomplete builder can still be duplicated
        // without build() throwing.
        return new LimitBuilder().mergeFrom(buildPartial());
    }

    public final Limit build() {
        // For example, after only setValue(5) the result lacks enabled, isInitialized() is false
        // and s is thrown.
        Limit result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new s();
    }

    public final Limit buildPartial() {
        Limit result = new Limit((char) 0);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.value = this.value;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.enabled = this.enabled;
        result.bitField = to_bitField;
        return result;
    }
}
