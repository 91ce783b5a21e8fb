// Stand-in for the renamed protobuf-lite runtime (ExtensionRegistryLite): passed through, holds no extensions.
package com.a.b;

public class i {
    private static final i EMPTY = new i();

    /** getEmptyRegistry. */
    public static i a() {
        return EMPTY;
    }
}
