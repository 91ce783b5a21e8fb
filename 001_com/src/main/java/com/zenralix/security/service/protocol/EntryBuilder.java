/*
 * EntryBuilder gathers the key and value of an Entry, either from setters or from encoded fields
 * read through an f. Each one is marked with bit 1 or 2 of bitField. build copies the values and
 * those bits into a new Entry without checking that both are present. Callers that need that check
 * use Entry.isInitialized, as BatchBuilder.build does through Batch.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class EntryBuilder extends k {
    private int bitField;
    private Object key = "";
    private Object value = "";

    EntryBuilder() {
    }

    /**
     * Reads until a 0 tag, or until input.b declines an unknown tag. 10 and 18 are fields 1 and 2
     * with wire type 2, and a field read a second time overwrites the earlier value.
     */
    private EntryBuilder mergeFrom(f input) throws IOException {
        while (true) {
            int tag = input.a();
            // Tag = (field number << 3) | wire type; 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.bitField |= 1;
                    // Stores whatever input.e returns. Entry later treats any non-String here as a
                    // c.
                    this.key = input.e();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.value = input.e();
                    break;
            }
        }
    }

    public EntryBuilder setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.key = value;
        return this;
    }

    public EntryBuilder setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.value = value;
        return this;
    }

    @Override
    public final k b() {
        super.b();
        this.key = "";
        // -2 and -3 clear bits 1 and 2, so a later build reports hasKey and hasValue as false.
        this.bitField &= -2;
        this.value = "";
        this.bitField &= -3;
        return this;
    }

    @Override
    public final k c() {
        // Copies through build, setting only the fields whose bits are set on the result.
        EntryBuilder copy = new EntryBuilder();
        Entry result = build();
        if (result != Entry.getDefaultInstance()) {
            if (result.hasKey()) {
                copy.setKey(result.getKey());
            }
            if (result.hasValue()) {
                copy.setValue(result.getValue());
            }
        }
        return copy;
    }

    @Override
    public final b_2 a(f input, i extensionRegistry) throws IOException {
        // The registry argument is ignored here and below, since an Entry has no nested messages
        // to parse.
        return mergeFrom(input);
    }

    public Entry build() {
        Entry result = new Entry('\0');
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Values are copied even when unset, so an absent field carries the empty default.
        if ((this.bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.key = this.key;
        if ((this.bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.value = this.value;
        result.bitField = to_bitField;
        return result;
    }

    @Override
    public final r b(f input, i extensionRegistry) throws IOException {
        return mergeFrom(input);
    }
}
