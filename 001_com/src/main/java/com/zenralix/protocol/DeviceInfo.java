/*
 * Holds an immutable record of three optional text fields, label, owner and note, each with a
 * presence bit in bitField0_ (1, 2 and 4). DeviceInfoBuilder fills the package-private fields
 * through the char-argument constructor and sets the bits; the message then answers has and get
 * calls and writes itself through a(output), which first runs c() to compute and cache its size.
 * Each text field holds either a String or a com.a.b.c and is converted lazily in whichever
 * direction is asked for, caching the result in the same field. isInitialized accepts a record
 * only when label is present.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class DeviceInfo extends com.a.b.j
{

    static {
        // The default instance is built through the byte-argument constructor and gets empty
        // strings with bitField0_ left at 0, so every has method returns false on it.
        DeviceInfo deviceinfo = new DeviceInfo((byte) 0);
        DEFAULT_INSTANCE = deviceinfo;
        deviceinfo.label = "";
        deviceinfo.owner = "";
        deviceinfo.note = "";
    }

    private DeviceInfo() {
        super((byte) 0);
    }

    private DeviceInfo(byte noInit) {
    }

    DeviceInfo(char marker) {
        this();
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceInfoBuilder newBuilder() {
        return new DeviceInfoBuilder();
    }

    /**
     * Converts a String field to com.a.b.c through c.a and stores the result back in label, so
     * later calls and c() reuse the converted form; a field that already holds com.a.b.c is
     * returned as is.
     */
    private com.a.b.c getLabelBytes() {
        Object obj = label;
        if (obj instanceof String) {
            obj = com.a.b.c.a((String) obj);
            label = obj;
            return (com.a.b.c) obj;
        } else {
            return (com.a.b.c) obj;
        }
    }

    private com.a.b.c getOwnerBytes() {
        Object obj = owner;
        if (obj instanceof String) {
            obj = com.a.b.c.a((String) obj);
            owner = obj;
            return (com.a.b.c) obj;
        } else {
            return (com.a.b.c) obj;
        }
    }

    private com.a.b.c getNoteBytes() {
        Object obj = note;
        if (obj instanceof String) {
            obj = com.a.b.c.a((String) obj);
            note = obj;
            return (com.a.b.c) obj;
        } else {
            return (com.a.b.c) obj;
        }
    }

    @Override
    public final void a(com.a.b.g output)
            throws IOException {
        // Calling c() first fills memoizedSerializedSize and leaves every present text field in
        // its com.a.b.c form before the fields are written in order 1, 2, 3.
        c();
        if ((1 & bitField0_) == 1) {
            output.a(1, getLabelBytes());
        }
        if ((2 & bitField0_) == 2) {
            output.a(2, getOwnerBytes());
        }
        if ((4 & bitField0_) == 4) {
            output.a(3, getNoteBytes());
        }
    }

    @Override
    public final int c() {
        // The size is computed once, with -1 meaning not yet known, and reused on every later
        // call; only fields whose bit is set add to it.
        int i = memoizedSerializedSize;
        if (i == -1) {
            boolean flag = (1 & bitField0_) == 1;
            i = 0;
            if (flag) {
                i = 0 + com.a.b.g.b(1, getLabelBytes());
            }
            if ((bitField0_ & 2) == 2) {
                i += com.a.b.g.b(2, getOwnerBytes());
            }
            if ((bitField0_ & 4) == 4) {
                i += com.a.b.g.b(3, getNoteBytes());
            }
            memoizedSerializedSize = i;
        }
        return i;
    }

    public final boolean hasLabel() {
        return (1 & bitField0_) == 1;
    }

    public final String getLabel() {
        Object obj = label;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String s = bytes.c();
        // Cache the decoded string only when the bytes are valid UTF-8
        if (com.a.b.l.a(bytes)) {
            label = s;
        }
        return s;
    }

    public final boolean hasOwner() {
        return (2 & bitField0_) == 2;
    }

    public final String getOwner() {
        Object obj = owner;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String s = bytes.c();
        if (com.a.b.l.a(bytes)) {
            owner = s;
        }
        return s;
    }

    public final boolean hasNote() {
        return (4 & bitField0_) == 4;
    }

    public final String getNote() {
        Object obj = note;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String s = bytes.c();
        if (com.a.b.l.a(bytes)) {
            note = s;
        }
        return s;
    }

    public final boolean isInitialized() {
        // -1 means not checked yet, 0 false and 1 true; the answer is cached after the first
        // check.
        byte byte0 = memoizedIsInitialized;
        if (byte0 == -1) {
            if (!hasLabel()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }
        return byte0 == 1;
    }

    private static final DeviceInfo DEFAULT_INSTANCE;
    int bitField0_;
    Object label;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    Object note;
    Object owner;
}
