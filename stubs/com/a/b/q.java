// Stand-in for the renamed protobuf-lite runtime (MessageLite).
package com.a.b;

import java.io.IOException;

public interface q {
    /** getSerializedSize. */
    int c();

    /** writeTo. */
    void a(g output) throws IOException;
}
