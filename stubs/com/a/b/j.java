// Stand-in for the renamed protobuf-lite runtime (GeneratedMessageLite / AbstractMessageLite):
// writes through g (com.google.protobuf.CodedOutputStream); also answers the runtime's plain names.
package com.a.b;

import java.io.IOException;
import java.io.OutputStream;

public abstract class j implements q {
    protected j() {
    }

    protected j(byte noInit) {
    }

    /** getSerializedSize. */
    @Override
    public abstract int c();

    /** writeTo(CodedOutputStream). */
    @Override
    public abstract void a(g output) throws IOException;

    /** toByteArray. */
    public byte[] b() {
        try {
            byte[] result = new byte[c()];
            g output = g.a(result);
            a(output);
            output.b();
            return result;
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public byte[] toByteArray() {
        return b();
    }

    public c toByteString() {
        return c.a(b());
    }

    public int getSerializedSize() {
        return c();
    }

    /** writeTo(OutputStream). */
    public void a(OutputStream stream) throws IOException {
        g output = g.a(stream);
        a(output);
        output.a();
    }

    public void writeTo(OutputStream stream) throws IOException {
        a(stream);
    }

    public void writeTo(g output) throws IOException {
        a(output);
    }
}
