/*
 * BatchBuilder collects the four repeated fields of a Batch from append calls, from merging
 * another Batch, or by reading encoded fields from an f. Each field has one bit in bitField: 1 for
 * tags, 2 for items, 4 for labels and 8 for extras. A set bit means the builder holds a list it
 * created itself; a clear bit means the list may be shared with a Batch, so every append goes
 * through an ensure method first. buildPartial hands the lists to a new Batch and clears the bits.
 * build also rejects a result whose entries fail their initialization check.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.o;
import com.a.b.p;
import com.a.b.r;
import com.a.b.s;
import com.a.b.t;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends k {
    private int bitField;
    private p tags = o.a;
    private List items = Collections.emptyList();
    private p labels = o.a;
    private p extras = o.a;

    BatchBuilder() {
    }

    /**
     * Reads until a 0 tag, or until input.b declines an unknown tag. Each decoded element is
     * appended, so a repeated field adds elements rather than replacing them.
     */
    private BatchBuilder mergeFrom(f input, i extensionRegistry) throws IOException {
        while (true) {
            int tag = input.a();
            // Tag = (field number << 3) | wire type; 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 with wire type 2. Likewise, 18, 26 and 34 are fields 2, 3 and 4
                // with wire type 2.
                case 10:
                    ensureTagsIsMutable();
                    this.tags.a(input.e());
                    break;
                case 18:
                    // Each item is parsed into its own EntryBuilder and built without an
                    // initialization check. build on this builder does that check later.
                    EntryBuilder subBuilder = Entry.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addItems(subBuilder.build());
                    break;
                case 26:
                    ensureLabelsIsMutable();
                    this.labels.a(input.e());
                    break;
                case 34:
                    ensureExtrasIsMutable();
                    this.extras.a(input.e());
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new o from the current tags only while bit 1 is clear. Later appends reuse it until
     * buildPartial, mergeFrom or b clears the bit again.
     */
    private void ensureTagsIsMutable() {
        if ((this.bitField & 1) != 1) {
            this.tags = new o(this.tags);
            this.bitField |= 1;
        }
    }

    private void ensureItemsIsMutable() {
        if ((this.bitField & 2) != 2) {
            // Copying into a new ArrayList means an append never changes the list held by a built
            // Batch or the empty default.
            this.items = new ArrayList(this.items);
            this.bitField |= 2;
        }
    }

    private void ensureLabelsIsMutable() {
        if ((this.bitField & 4) != 4) {
            this.labels = new o(this.labels);
            this.bitField |= 4;
        }
    }

    private void ensureExtrasIsMutable() {
        if ((this.bitField & 8) != 8) {
            this.extras = new o(this.extras);
            this.bitField |= 8;
        }
    }

    public BatchBuilder mergeFrom(Batch other) {
        if (other != Batch.getDefaultInstance()) {
            if (!other.tags.isEmpty()) {
                // When this builder has no tags yet, it adopts the other Batch's list and clears
                // bit 1 (-2 keeps every bit but 1). A later append then replaces that reference
                // before adding, instead of changing other.
                if (this.tags.isEmpty()) {
                    this.tags = other.tags;
                    this.bitField &= -2;
                } else {
                    ensureTagsIsMutable();
                    this.tags.addAll(other.tags);
                }
            }
            if (!other.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= -3;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(other.items);
                }
            }
            if (!other.labels.isEmpty()) {
                if (this.labels.isEmpty()) {
                    this.labels = other.labels;
                    this.bitField &= -5;
                } else {
                    ensureLabelsIsMutable();
                    this.labels.addAll(other.labels);
                }
            }
            if (!other.extras.isEmpty()) {
                if (this.extras.isEmpty()) {
                    this.extras = other.extras;
                    this.bitField &= -9;
                } else {
                    ensureExtrasIsMutable();
                    this.extras.addAll(other.extras);
                }
            }
        }
        return this;
    }

    public BatchBuilder addAllTags(Iterable values) {
        ensureTagsIsMutable();
        k.a(values, this.tags);
        return this;
    }

    public BatchBuilder addItems(Entry value) {
        // Null entries are rejected before any list is copied.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        this.items.add(value);
        return this;
    }

    public BatchBuilder addAllLabels(Iterable values) {
        ensureLabelsIsMutable();
        k.a(values, this.labels);
        return this;
    }

    public BatchBuilder addAllExtras(Iterable values) {
        ensureExtrasIsMutable();
        k.a(values, this.extras);
        return this;
    }

    @Override
    public final k b() {
        super.b();
        // Resets every field to the same empty lists the default Batch uses. The masks -2, -3, -5
        // and -9 clear bits 1, 2, 4 and 8.
        this.tags = o.a;
        this.bitField &= -2;
        this.items = Collections.emptyList();
        this.bitField &= -3;
        this.labels = o.a;
        this.bitField &= -5;
        this.extras = o.a;
        this.bitField &= -9;
        return this;
    }

    @Override
    public final k c() {
        // Copies by building a partial Batch and merging it into a fresh builder. This clears the
        // bits on both builders, so they share the lists until either one appends.
        return new BatchBuilder().mergeFrom(buildPartial());
    }

    public Batch build() {
        Batch result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Thrown when Batch.isInitialized fails, that is, when some Entry lacks a key or a value.
        throw new s();
    }

    /**
     * Performs no initialization check, so entries missing a key or value pass through.
     */
    public Batch buildPartial() {
        Batch result = new Batch('\0');
        int from_bitField = this.bitField;
        if ((this.bitField & 1) == 1) {
            // The builder keeps the wrapped list and drops bit 1. The Batch and the builder then
            // share it, and the next append builds a new o instead of altering the Batch.
            this.tags = new t(this.tags);
            this.bitField &= -2;
        }
        result.tags = this.tags;
        if ((this.bitField & 2) == 2) {
            // Wrapping with unmodifiableList stops callers of getItemsList from changing the built
            // Batch.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -3;
        }
        result.items = this.items;
        if ((this.bitField & 4) == 4) {
            this.labels = new t(this.labels);
            this.bitField &= -5;
        }
        result.labels = this.labels;
        if ((this.bitField & 8) == 8) {
            this.extras = new t(this.extras);
            this.bitField &= -9;
        }
        result.extras = this.extras;
        return result;
    }

    @Override
    public final b_2 a(f gVar, i iVar) throws IOException {
        // Both parse overrides route to the private mergeFrom and pass the registry on for nested
        // entries.
        return mergeFrom(gVar, iVar);
    }

    @Override
    public final r b(f input, i extensionRegistry) throws IOException {
        return mergeFrom(input, extensionRegistry);
    }
}
