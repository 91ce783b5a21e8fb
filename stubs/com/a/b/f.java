// Stand-in for the renamed protobuf-lite runtime (CodedInputStream): hands on to
// com.google.protobuf.CodedInputStream; its InvalidProtocolBufferException comes out as n.
package com.a.b;

import java.io.IOException;
import java.io.InputStream;

public final class f {
    private static final int RECURSION_LIMIT = 64;

    private final com.google.protobuf.CodedInputStream in;
    private int recursionDepth;

    private f(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    /** newInstance(byte[]). */
    public static f a(byte[] data) {
        return new f(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    /** newInstance(byte[], off, len). */
    public static f a(byte[] data, int offset, int length) {
        return new f(com.google.protobuf.CodedInputStream.newInstance(data, offset, length));
    }

    /** newInstance(InputStream). */
    public static f a(InputStream input) {
        return new f(com.google.protobuf.CodedInputStream.newInstance(input));
    }

    private static n wrap(com.google.protobuf.InvalidProtocolBufferException e) {
        return new n(e);
    }

    /** readTag. */
    public int a() throws IOException {
        try {
            return in.readTag();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** skipField. */
    public boolean b(int tag) throws IOException {
        try {
            return in.skipField(tag);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readInt32. */
    public int c() throws IOException {
        try {
            return in.readInt32();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readInt64. */
    public long b() throws IOException {
        try {
            return in.readInt64();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readBool. */
    public boolean d() throws IOException {
        try {
            return in.readBool();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readBytes. */
    public c e() throws IOException {
        try {
            return new c(in.readBytes());
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readEnum. */
    public int f() throws IOException {
        try {
            return in.readEnum();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readRawVarint32. */
    public int g() throws IOException {
        try {
            return in.readRawVarint32();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** pushLimit. */
    public int c(int byteLimit) throws IOException {
        try {
            return in.pushLimit(byteLimit);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** getBytesUntilLimit. */
    public int h() {
        return in.getBytesUntilLimit();
    }

    /** popLimit. */
    public void d(int oldLimit) {
        in.popLimit(oldLimit);
    }

    /** checkLastTagWas. */
    public void checkLastTagWas(int value) throws IOException {
        try {
            in.checkLastTagWas(value);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw wrap(e);
        }
    }

    /** readMessage: a length-delimited message merged into the builder. */
    public void a(r builder, i registry) throws IOException {
        int length = g();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new n("Protocol message had too many levels of nesting.");
        }
        int oldLimit = c(length);
        recursionDepth++;
        builder.b(this, registry);
        checkLastTagWas(0);
        recursionDepth--;
        d(oldLimit);
    }
}
