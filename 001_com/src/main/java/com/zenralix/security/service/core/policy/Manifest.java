/*
 * Holds two repeated sub-message lists, entries and rules, and supplies the write, size and
 * validity logic that the base class j calls on it. Both the write pass and the size pass walk
 * entries as field 1 and then rules as field 2, in list order. The size from c() and the validity
 * result are each cached after the first call, in fields that start at -1 for "not yet computed".
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import com.a.b.q;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Manifest extends j {
    /**
     * Shared empty instance, built through the constructor that skips super((byte) 0). The static
     * block then gives it empty lists.
     */
    private static final Manifest defaultInstance;
    List entries;
    List rules;
    /**
     * -1 means not yet checked, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new Manifest((byte) 0);
        Manifest.defaultInstance.entries = Collections.emptyList();
        Manifest.defaultInstance.rules = Collections.emptyList();
    }

    private Manifest() {
        super((byte) 0);
    }

    private Manifest(final byte noInit) {
    }

    Manifest(final char fromBuilder) {
        this();
    }

    /**
     * Starts from an empty builder and merges the given manifest into it.
     */
    public static ConfigSnapshotBuilder newBuilder(final Manifest manifest) {
        return newBuilder().mergeFrom(manifest);
    }

    public static Manifest getDefaultInstance() {
        return Manifest.defaultInstance;
    }

    public static ConfigSnapshotBuilder newBuilder() {
        return new ConfigSnapshotBuilder();
    }

    @Override
    public final void a(final g g) throws IOException {
        // Called first so that the size cache is filled before any element is written.
        this.c();
        for (int i = 0; i < this.entries.size(); ++i) {
            g.a(1, (q)this.entries.get(i));
        }
        for (int i = 0; i < this.rules.size(); ++i) {
            g.a(2, (q)this.rules.get(i));
        }
    }

    @Override
    public final int c() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            n += g.b(1, (q)this.entries.get(i));
        }
        int n2 = n;
        for (int i = 0; i < this.rules.size(); ++i) {
            n2 += g.b(2, (q)this.rules.get(i));
        }
        final int memoizedSerializedSize2 = n2;
        this.memoizedSerializedSize = memoizedSerializedSize2;
        return memoizedSerializedSize2;
    }

    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b = true;
        if (memoizedIsInitialized != -1) {
            if (memoizedIsInitialized != 1) {
                b = false;
            }
            return b;
        }
        // Every entry must pass ConfigEntry.isValid and every rule must pass RuleItem.isValid; the
        // first failure caches 0 and stops. Empty lists pass, so the default instance is valid.
        for (int i = 0; i < this.entries.size(); ++i) {
            if (!((ConfigEntry) this.entries.get(i)).isValid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < this.rules.size(); ++i) {
            if (!((RuleItem) this.rules.get(i)).isValid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
}
