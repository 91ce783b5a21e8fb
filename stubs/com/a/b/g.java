// Stand-in for the renamed protobuf-lite runtime (CodedOutputStream): hands on to
// com.google.protobuf.CodedOutputStream.
package com.a.b;

import java.io.IOException;
import java.io.OutputStream;

public final class g {
    private final com.google.protobuf.CodedOutputStream out;

    private g(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    /** newInstance(OutputStream). */
    public static g a(OutputStream output) {
        return new g(com.google.protobuf.CodedOutputStream.newInstance(output));
    }

    /** newInstance(byte[]). */
    public static g a(byte[] flatArray) {
        return new g(com.google.protobuf.CodedOutputStream.newInstance(flatArray));
    }

    /** flush. */
    public void a() throws IOException {
        out.flush();
    }

    /** checkNoSpaceLeft. */
    public void b() {
        out.checkNoSpaceLeft();
    }

    /** writeInt32. */
    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** writeInt64. */
    public void a(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    /** writeBool. */
    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    /** writeBytes. */
    public void a(int field, c value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** writeMessage. */
    public void a(int field, q message) throws IOException {
        out.writeTag(field, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(message.c());
        message.a(this);
    }

    /** writeEnum. */
    public void b(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    /** writeRawVarint32. */
    public void d(int value) throws IOException {
        out.writeUInt32NoTag(value);
    }

    /** writeInt32NoTag. */
    public void a(int value) throws IOException {
        out.writeInt32NoTag(value);
    }

    /** computeInt32Size. */
    public static int c(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(field, value);
    }

    /** computeInt64Size. */
    public static int b(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    /** computeBytesSize. */
    public static int b(int field, c value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    /** computeMessageSize. */
    public static int b(int field, q message) {
        return com.google.protobuf.CodedOutputStream.computeTagSize(field)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(message.c()) + message.c();
    }

    /** computeBoolSize (the value does not change the size). */
    public static int b(int field) {
        return com.google.protobuf.CodedOutputStream.computeBoolSize(field, false);
    }

    /** computeEnumSize. */
    public static int d(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(field, value);
    }

    /** computeInt32SizeNoTag (equal to computeRawVarint32Size for values that are not negative). */
    public static int c(int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(value);
    }

    /** computeBytesSizeNoTag. */
    public static int a(c value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(value.bytes);
    }
}
