/*
 * Holds a scan result made of a name, five nested messages and a list of items, with bits 1 to 32
 * of bitField0 marking which of the single fields are present. The list has no bit and is written
 * element by element. isInitialized checks each present nested message and caches the answer, and
 * c sizes the fields and caches the total before a writes them. The name is stored either as a
 * String or as a c value and converts between the two on demand, and toBuilder starts a
 * ScanReportBuilder2 from an existing result.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import com.a.b.q;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class ScanResult extends j {
    private static final ScanResult DEFAULT_INSTANCE;
    /**
     * Maps bits to field numbers: 1 is name (field 1), 2 metadata (3), 4 signature (4), 8
     * attributes (5), 16 options (6) and 32 summary (7).
     */
    int bitField0;
    Object name;
    Batch metadata;
    ConfigBundle signature;
    RuleSet attributes;
    BackupSnapshot options;
    ScanDetail summary;
    /**
     * Must be non-null for getItemsCount, a and c; the default instance holds an empty list.
     */
    List items;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ScanResult() {
        super((byte) 0);
    }

    // Used only for the default instance
    private ScanResult(byte noInit) {
    }

    ScanResult(char unused) {
        this();
    }

    public final String getName() {
        // A held c value is converted on every call, unless l.a(bs) is true, in which case the
        // String replaces it.
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            c bs = (c) ref;
            String s = bs.c();
            if (l.a(bs)) {
                this.name = s;
            }

            return s;
        }
    }

    public final boolean hasName() {
        return (1 & bitField0) == 1;
    }

    public final boolean hasMetadata() {
        return (2 & bitField0) == 2;
    }

    public final boolean hasSignature() {
        return (4 & bitField0) == 4;
    }

    public final boolean hasAttributes() {
        return (8 & bitField0) == 8;
    }

    public final boolean hasOptions() {
        return (16 & bitField0) == 16;
    }

    public final boolean hasSummary() {
        return (32 & bitField0) == 32;
    }

    public final Batch getMetadata() {
        return metadata;
    }

    public final ConfigBundle getSignature() {
        return signature;
    }

    public final RuleSet getAttributes() {
        return attributes;
    }

    public final BackupSnapshot getOptions() {
        return options;
    }

    public final ScanDetail getSummary() {
        return summary;
    }

    /**
     * Returns the stored list itself, so callers see the same object that a and c iterate over.
     */
    public final List getItemsList() {
        return items;
    }

    public final int getItemsCount() { return this.items.size(); }

    public final boolean isInitialized() {
        // The checks run in field order and stop at the first present nested message that reports
        // false, caching 0. Absent nested messages are never checked, so a result with none of
        // them set caches 1.
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        } else {
            if (this.hasMetadata() && !this.getMetadata().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                if (this.hasSignature() && !this.getSignature().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    if (this.hasAttributes() && !this.getAttributes().isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    } else {

                        if (this.hasOptions() && !this.getOptions().isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        } else {

                            if (this.hasSummary() && !this.getSummary().isInitialized()) {
                                this.memoizedIsInitialized = 0;
                                return false;
                            } else {
                                this.memoizedIsInitialized = 1;
                                return true;
                            }
                        }
                    }

                }

            }


        }

    }

    private c getNameBytes() {
        Object ref = this.name;
        if (ref instanceof String) {
            c b = c.a((String) ref);
            // The c form replaces a String name, so a later getName takes its conversion branch
            // again.
            this.name = b;
            return b;
        } else {
            return (c) ref;
        }
    }

    public final void a(g output) throws IOException {
        // Calling c first fills memoizedSerializedSize before writing, and each present nested
        // message is passed whole to output.a under its field number.
        c();
        if ((1 & bitField0) == 1) {
            output.a(1, this.getNameBytes());
        }

        if ((2 & bitField0) == 2) {
            output.a(3, this.metadata);
        }

        if ((4 & bitField0) == 4) {
            output.a(4, this.signature);
        }

        if ((8 & bitField0) == 8) {
            output.a(5, this.attributes);
        }

        if ((16 & bitField0) == 16) {
            output.a(6, this.options);
        }

        if ((32 & bitField0) == 32) {
            output.a(7, this.summary);
        }

        for (int i = 0; i < this.items.size(); ++i) {
            // Items are written in list order as repeated field 8; an element that is not a q
            // makes the cast throw ClassCastException.
            output.a(8, (q) this.items.get(i));
        }

    }

    public final int c() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            i = 0;
            if ((1 & bitField0) == 1) {
                i += g.b(1, this.getNameBytes());
            }

            if ((2 & bitField0) == 2) {
                i += g.b(3, this.metadata);
            }

            if ((4 & bitField0) == 4) {
                i += g.b(4, this.signature);
            }

            if ((8 & bitField0) == 8) {
                i += g.b(5, this.attributes);
            }

            if ((16 & bitField0) == 16) {
                i += g.b(6, this.options);
            }

            if ((32 & bitField0) == 32) {
                i += g.b(7, this.summary);
            }

            // Each item adds its own field-8 size from g.b, so an empty list adds nothing and
            // three items add three separate sizes.
            for (int i1 = 0; i1 < this.items.size(); ++i1) {
                int i2 = g.b(8, (q) this.items.get(i1));
                i += i2;
            }

            memoizedSerializedSize = i;
            return i;
        }
    }

    public static ScanReportBuilder2 newBuilder() {
        return new ScanReportBuilder2();
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanReportBuilder2 toBuilder(ScanResult prototype) {
        return (new ScanReportBuilder2()).mergeFrom(prototype);
    }
    static {
        // Each nested field points at its type's default instance and items at an immutable empty
        // list, so the getters on the default instance return no null.
        DEFAULT_INSTANCE = new ScanResult((byte) 0);
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.metadata = Batch.getDefaultInstance();
        DEFAULT_INSTANCE.signature = ConfigBundle.getDefaultInstance();
        DEFAULT_INSTANCE.attributes = RuleSet.getDefaultInstance();
        DEFAULT_INSTANCE.options = BackupSnapshot.getDefaultInstance();
        DEFAULT_INSTANCE.summary = ScanDetail.getDefaultInstance();
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }
}
