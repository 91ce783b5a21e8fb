// Stand-in for the renamed protobuf-lite runtime (MessageLite.Builder).
package com.a.b;

import java.io.IOException;

public interface r {
    /** mergeFrom(CodedInputStream, ExtensionRegistryLite). */
    r b(f input, i registry) throws IOException;
}
