// Stand-in for the renamed protobuf-lite runtime (AbstractMessageLite.Builder): merges bytes
// read through f (com.google.protobuf.CodedInputStream); also answers the runtime's plain names.
// B is the builder's own type (as in the runtime's Builder<BuilderType>); a builder declared
// "extends com.a.b.k<ItsBuilder>" gets its own type back from mergeFrom.
package com.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public abstract class b_2<B extends b_2<B>> implements r {
    /** mergeFrom(CodedInputStream, ExtensionRegistryLite). */
    public abstract b_2 a(f input, i registry) throws IOException;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /** mergeFrom(byte[]). */
    public B a(byte[] data) throws n {
        try {
            f input = f.a(data);
            a(input, i.a());
            input.checkLastTagWas(0);
            return self();
        } catch (n e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
        }
    }

    /** mergeFrom(InputStream): the whole stream is one message. */
    public B a(InputStream stream) throws IOException {
        f input = f.a(stream);
        a(input, i.a());
        input.checkLastTagWas(0);
        return self();
    }

    public B mergeFrom(byte[] data) throws n {
        return a(data);
    }

    public B mergeFrom(c data) throws n {
        return a(data.toByteArray());
    }

    public B mergeFrom(InputStream stream) throws IOException {
        return a(stream);
    }

    /** addAll. */
    public static <T> void a(Iterable<T> values, Collection<? super T> list) {
        if (values == null) {
            throw new NullPointerException();
        }
        if (values instanceof Collection) {
            Collection<T> collection = (Collection<T>) values;
            for (T value : collection) {
                if (value == null) {
                    throw new NullPointerException();
                }
            }
            list.addAll(collection);
        } else {
            for (T value : values) {
                if (value == null) {
                    throw new NullPointerException();
                }
                list.add(value);
            }
        }
    }
}
