// Stand-in for the renamed protobuf-lite runtime (InvalidProtocolBufferException): carries
// com.google.protobuf.InvalidProtocolBufferException's message.
package com.a.b;

import java.io.IOException;

public class n extends IOException {
    public n(String message) {
        super(message);
    }

    public n(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
