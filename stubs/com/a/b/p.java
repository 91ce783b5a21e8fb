// Stand-in for the renamed protobuf-lite runtime (LazyStringList).
package com.a.b;

import java.util.List;

public interface p extends List<String> {
    /** getByteString. */
    c a(int index);

    /** add(ByteString). */
    void a(c element);
}
