/*
 * Batch is an immutable message with four repeated fields: tags, labels and extras (each of type
 * p) and items, a list of Entry messages. BatchBuilder creates it. Writing goes through a g, with
 * each element tagged by its field number 1 to 4. Both the encoded size and the initialization
 * result are cached on first use, so the lists must not change after construction. A Batch is
 * initialized only when every Entry in items is.
 */
package com.zenralix.security.service.protocol;

import com.a.b.g;
import com.a.b.j;
import com.a.b.o;
import com.a.b.p;
import com.a.b.q;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Batch extends j {
    /**
     * Shared empty instance. Its lists are filled in the static block below, because the byte
     * constructor leaves all four fields null.
     */
    private static final Batch DEFAULT_INSTANCE;
    p tags;
    List items;
    p labels;
    p extras;
    /**
     * -1 means not yet checked, 0 means false and 1 means true. Only isInitialized fills it in.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Stays -1 until c() first runs. After that, c() returns this stored value without recounting.
     */
    private int memoizedSerializedSize = -1;

    static {
        Batch defaultInstance = new Batch((byte) 0);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.tags = o.a;
        defaultInstance.items = Collections.emptyList();
        defaultInstance.labels = o.a;
        defaultInstance.extras = o.a;
    }

    private Batch() {
        super((byte) 0);
    }

    private Batch(byte noInit) {
    }

    /**
     * Package-level constructor used by BatchBuilder.buildPartial, which assigns all four lists
     * straight after.
     */
    Batch(char unused) {
        this();
    }

    public static BatchBuilder newBuilder(Batch prototype) {
        return new BatchBuilder().mergeFrom(prototype);
    }

    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatchBuilder newBuilder() {
        return new BatchBuilder();
    }

    @Override
    public final void a(g output) throws IOException {
        // Computes and caches the size before any field is written.
        c();
        for (int i = 0; i < this.tags.size(); i++) {
            output.a(1, this.tags.a(i));
        }
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            output.a(2, (q) this.items.get(i2));
        }
        for (int i3 = 0; i3 < this.labels.size(); i3++) {
            output.a(3, this.labels.a(i3));
        }
        for (int i4 = 0; i4 < this.extras.size(); i4++) {
            output.a(4, this.extras.a(i4));
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i;
        int dataSize = 0;
        for (i = 0; i < this.tags.size(); i++) {
            dataSize += g.a(this.tags.a(i));
        }
        // Each tag adds whatever g.a reports for it, plus 1 per element for the one-byte key of
        // field 1. For example, two tags that g.a sizes at 4 give 8 + 2 = 10.
        size = (0 + dataSize) + (tags.size() * 1);
        for (i = 0; i < items.size(); i++) {
            // Item sizes come from g.b, which takes the field number 2, so no separate per-element
            // 1 is added here.
            size += g.b(2, (q) this.items.get(i));
        }
        i = 0;
        for (int i2 = 0; i2 < this.labels.size(); i2++) {
            i += g.a(this.labels.a(i2));
        }
        size = (size + i) + (labels.size() * 1);
        dataSize = 0;
        for (int i2 = 0; i2 < this.extras.size(); i2++) {
            dataSize += g.a(this.extras.a(i2));
        }
        size = (size + dataSize) + (extras.size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public final List getTagsList() {
        return this.tags;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final List getLabelsList() {
        return this.labels;
    }

    public final List getExtrasList() {
        return this.extras;
    }

    public final boolean isInitialized() {
        byte v = this.memoizedIsInitialized;
        if (v != (byte) -1) {
            boolean z = false;
            if (v == (byte) 1) {
                z = true;
            }
            return z;
        }
        // An empty items list passes this loop, so the result is cached as true.
        for (int i = 0; i < getItemsCount(); i++) {
            if (!((Entry) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }
}
