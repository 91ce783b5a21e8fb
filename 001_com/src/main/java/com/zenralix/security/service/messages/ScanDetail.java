/*
 * Holds one scan detail with three fields, kind, title and version, each marked by a presence bit.
 * It computes and caches its size, then writes the present fields as fields 1 to 3 through g. The
 * title is held as either a String or a c value and is converted lazily in each direction.
 * isInitialized requires all three fields, and toBuilder returns a ScanDetailBuilder seeded with
 * the present ones.
 */
package com.zenralix.security.service.messages;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class ScanDetail extends j {
    private static final ScanDetail DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 kind, 2 title and 4 version.
     */
    int bits;
    Object title;
    int kind;
    int version;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new ScanDetail((byte) 0);
        ScanDetail.DEFAULT_INSTANCE.kind = 0;
        ScanDetail.DEFAULT_INSTANCE.title = "";
        ScanDetail.DEFAULT_INSTANCE.version = 0;
    }

    private ScanDetail() {
        super((byte) 0);
    }

    private ScanDetail(byte noInit) {
    }

    ScanDetail(char unused) {
        this();
    }

    public static ScanDetail getDefaultInstance() {
        return ScanDetail.DEFAULT_INSTANCE;
    }

    public static ScanDetailBuilder newBuilder() {
        return new ScanDetailBuilder();
    }

    private c getTitleBytes() {
        Object ref = this.title;
        if (ref instanceof String) {
            ref = c.a(((String)ref));
            this.title = ((c)ref);
        }

        return ((c)ref);
    }

    @Override
    public final void a(g output) throws IOException {
        // Runs the size pass first, so the size is cached and the title is in byte form before
        // writing.
        this.c();
        if ((this.bits & 1) == 1) {
            output.a(1, this.kind);
        }

        if ((this.bits & 2) == 2) {
            output.a(2, this.getTitleBytes());
        }

        if ((this.bits & 4) == 4) {
            output.a(3, this.version);
        }
    }

    @Override
    public final int c() {
        // flag is first compared with the kind bit, then reset to 0 when bit 4 is clear, so the
        // version is counted only when present. The result matches testing each bit directly.
        int flag = 1;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bits & 1) == flag) {
            size = 0 + g.c(1, this.kind);
        }

        if ((this.bits & 2) == 2) {
            size += g.b(2, this.getTitleBytes());
        }

        if ((this.bits & 4) != 4) {
            flag = 0;
        }

        if (flag != 0) {
            size += g.c(3, this.version);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasKind() {
        boolean result = (this.bits & 1) == 1 ? true : false;
        return result;
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean hasTitle() {
        boolean result = (this.bits & 2) == 2 ? true : false;
        return result;
    }

    public final String getTitle() {
        Object ref = this.title;
        if ((ref instanceof String)) {
            return ((String)ref);
        }
        c bytes = (c)ref;
        String text = bytes.c();
        // The decoded text replaces the bytes only when l.a accepts them; otherwise the decode
        // repeats on each call.
        if (l.a(bytes)) {
            this.title = text;
        }

        return text;
    }

    public final boolean hasVersion() {
        boolean result = (this.bits & 4) == 4 ? true : false;
        return result;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Fails on the first missing field in the order kind, title, version. For example, kind and
     * title set without version gives false, which is cached as 0.
     */
    public final boolean isInitialized() {
        byte cached = this.memoizedIsInitialized;
        if (cached != -1) {
            return cached == 1;
        }

        if (!this.hasKind()) {
            this.memoizedIsInitialized = ((byte) 0);
            return false;
        }
        if (!this.hasTitle()) {
            this.memoizedIsInitialized = ((byte) 0);
            return false;
        }
        if (!this.hasVersion()) {
            this.memoizedIsInitialized = ((byte) 0);
            return false;
        }
        this.memoizedIsInitialized = ((byte) 1);
        return true;
    }

    public final ScanDetailBuilder toBuilder() {
        return new ScanDetailBuilder().mergeDetail(this);
    }
}
