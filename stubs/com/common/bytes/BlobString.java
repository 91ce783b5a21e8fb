// Stand-in for an outside bytes library (com.common.bytes.BlobString): an immutable byte string,
// the protobuf-lite ByteString (com.a.b.c) made from a database blob.
package com.common.bytes;

public class BlobString extends com.a.b.c {
    private BlobString(byte[] data) {
        super(com.google.protobuf.ByteString.copyFrom(data));
    }

    public static BlobString fromBytes(byte[] data) {
        return new BlobString(data);
    }
}
