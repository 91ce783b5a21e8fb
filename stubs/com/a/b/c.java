// Stand-in for the renamed protobuf-lite runtime (ByteString): hands on to com.google.protobuf.ByteString.
package com.a.b;

public class c {
    /** EMPTY. */
    public static final c a = new c(com.google.protobuf.ByteString.EMPTY);

    final com.google.protobuf.ByteString bytes;

    protected c(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    /** copyFromUtf8. */
    public static c a(String text) {
        return new c(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    /** copyFrom. */
    public static c a(byte[] data) {
        return new c(com.google.protobuf.ByteString.copyFrom(data));
    }

    /** toStringUtf8. */
    public String c() {
        return bytes.toStringUtf8();
    }

    public String asString() {
        return bytes.toStringUtf8();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public int size() {
        return bytes.size();
    }

    public boolean isEmpty() {
        return bytes.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && bytes.equals(((c) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    /** The bytes as text, one char a byte, so equal contents give equal strings. */
    @Override
    public String toString() {
        return bytes.toString(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
