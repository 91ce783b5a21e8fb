// Stand-in for the renamed protobuf-lite runtime (UninitializedMessageException).
package com.a.b;

public class s extends RuntimeException {
    public s() {
        super("Message was missing required fields.");
    }

    /** asInvalidProtocolBufferException. */
    public n a() {
        return new n(getMessage());
    }
}
