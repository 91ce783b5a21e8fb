// Stand-in for the renamed protobuf-lite runtime (GeneratedMessageLite.Builder).
package com.a.b;

import java.io.IOException;

public abstract class k<B extends k<B>> extends b_2<B> {
    protected k() {
    }

    /** clear. */
    public k b() {
        return this;
    }

    /** clone. */
    public abstract k c();

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite), given by every builder. */
    @Override
    public abstract r b(f input, i registry) throws IOException;
}
