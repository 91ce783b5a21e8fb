// Stand-in for the renamed protobuf-lite runtime (Internal): hands on to com.google.protobuf.ByteString.
package com.a.b;

public final class l {
    private l() {
    }

    /** isValidUtf8. */
    public static boolean a(c bytes) {
        return bytes.bytes.isValidUtf8();
    }
}
