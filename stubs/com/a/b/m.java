// Stand-in for the renamed protobuf-lite runtime (Internal.EnumLiteMap): a marker interface.
package com.a.b;

public interface m {
}
