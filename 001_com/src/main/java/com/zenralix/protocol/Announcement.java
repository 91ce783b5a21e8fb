/*
 * Holds a message with three nested parts (two Record, one Metadata) and four plain fields. Each
 * field is marked present by one bit of bits: 1 first, 2 second, 4 third, 8 count, 16 name, 32
 * code, 64 title. The writer a and the size method c visit the set fields in that same order,
 * under field numbers 1, 2, 3, 11, 12, 13 and 14. name and title are kept as either a String or a
 * com.a.b.c and change form on demand. isInitialized checks the required fields and nested parts
 * once and caches the answer.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class Announcement extends com.a.b.j {
    /**
     * Shared instance built by the static block with default nested parts, zero numbers and empty
     * strings; its bits stay 0, so every has method on it returns false.
     */
    private static final Announcement DEFAULT_INSTANCE;
    /**
     * Presence mask that nothing in this class assigns; a field filled without its bit is skipped
     * by a and c and reported absent by its has method.
     */
    int bits;
    int code;
    int count;
    Record first;
    Record second;
    Metadata third;
    /**
     * Holds a String or a com.a.b.c. getNameBytes replaces a String with the converted value,
     * while getName switches back to a String only when com.a.b.l.a accepts the stored value.
     */
    Object name;
    Object title;
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * -1 means not yet computed; nothing here resets it, so c sums the fields at most once per
     * object and later field changes do not alter its result.
     */
    private int memoizedSerializedSize = -1;

    Announcement(char unused) {
        this();
    }

    // Used only for the default instance.
    private Announcement(byte noInit) {
    }

    static {
        // DEFAULT_INSTANCE is assigned before its fields are filled, and filling them needs Record
        // and Metadata to supply their own default instances.
        Announcement announcement = new Announcement((byte) 0);
        DEFAULT_INSTANCE = announcement;
        announcement.first = Record.getDefaultInstance();
        announcement.second = Record.getDefaultInstance();
        announcement.third = Metadata.getDefaultInstance();
        announcement.count = 0;
        announcement.name = "";
        announcement.code = 0;
        announcement.title = "";
    }

    public static Announcement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Announcement() {
        super((byte) 0);
    }

    public static ReportRequestBuilder newBuilder() {
        return ReportRequestBuilder.create();
    }

    /**
     * Converts a String name once through com.a.b.c.a and stores the result, so later writes and
     * size sums reuse it without converting again.
     */
    private com.a.b.c getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.name = bytes;
        return bytes;
    }

    private com.a.b.c getTitleBytes() {
        Object obj = this.title;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.title = bytes;
        return bytes;
    }

    // Writes the fields that are set to the output stream.
    @Override
    public final void a(com.a.b.g output) throws IOException {
        boolean present = false;
        // Fills the size cache before any field is written.
        c();
        if ((this.bits & 1) == 1) {
            present = true;
        }
        if (present) {
            output.a(1, this.first);
        }
        present = (this.bits & 2) == 2;
        if (present) {
            output.a(2, this.second);
        }
        present = (this.bits & 4) == 4;
        if (present) {
            output.a(3, this.third);
        }
        present = (this.bits & 8) == 8;
        if (present) {
            // count and code go through the int overload of output.a, while name and title pass
            // their converted form, which also replaces a String held in the field.
            output.a(11, this.count);
        }
        present = (this.bits & 16) == 16;
        if (present) {
            output.a(12, getNameBytes());
        }
        present = (this.bits & 32) == 32;
        if (present) {
            output.a(13, this.code);
        }
        present = (this.bits & 64) == 64;
        if (present) {
            output.a(14, getTitleBytes());
        }
    }

    // Returns the serialized size, computed once and then cached.
    @Override
    public final int c() {
        int size = 0;
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        boolean present;
        if ((this.bits & 1) == 1) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            // Nested and text fields add com.a.b.g.b and the two ints add com.a.b.g.c. With only
            // count set (bits 8), the size is just com.a.b.g.c(11, count).
            size = 0 + com.a.b.g.b(1, this.first);
        }
        if ((this.bits & 2) == 2) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(2, this.second);
        }
        if ((this.bits & 4) == 4) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(3, this.third);
        }
        if ((this.bits & 8) == 8) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.c(11, this.count);
        }
        if ((this.bits & 16) == 16) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(12, getNameBytes());
        }
        if ((this.bits & 32) == 32) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.c(13, this.code);
        }
        if ((this.bits & 64) == 64) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(14, getTitleBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasFirst() {
        return (this.bits & 1) == 1;
    }

    public final Record getFirst() {
        return this.first;
    }

    public final boolean hasSecond() {
        return (this.bits & 2) == 2;
    }

    public final Record getSecond() {
        return this.second;
    }

    public final boolean hasThird() {
        return (this.bits & 4) == 4;
    }

    public final Metadata getThird() {
        return this.third;
    }

    public final boolean hasCount() {
        return (this.bits & 8) == 8;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasName() {
        return (this.bits & 16) == 16;
    }

    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        // The String is cached only if com.a.b.l.a returns true; otherwise each call converts
        // again and name keeps its com.a.b.c form.
        String value = ((com.a.b.c) obj).c();
        if (com.a.b.l.a((com.a.b.c) obj)) {
            this.name = value;
        }
        return value;
    }

    public final boolean hasCode() {
        return (this.bits & 32) == 32;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean hasTitle() {
        return (this.bits & 64) == 64;
    }

    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((com.a.b.c) obj).c();
        if (com.a.b.l.a((com.a.b.c) obj)) {
            this.title = value;
        }
        return value;
    }

    public final boolean isInitialized() {
        boolean result = true;
        byte cached = this.memoizedIsInitialized;
        if (cached != (byte) -1) {
            if (cached != (byte) 1) {
                result = false;
            }
            return result;
        } else if (!hasFirst()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasThird()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!this.first.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasSecond() && !this.second.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (this.third.isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }
}
