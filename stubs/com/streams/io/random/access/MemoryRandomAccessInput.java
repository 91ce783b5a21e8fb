// Stand-in for an outside IO library (com.streams.io.random.access): the whole stream read into
// memory, then read at any position.
package com.streams.io.random.access;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class MemoryRandomAccessInput implements RandomAccessInput {
    private final byte[] data;
    private int position;

    public MemoryRandomAccessInput(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        stream.close();
        data = output.toByteArray();
    }

    @Override
    public void seek(long newPosition) throws IOException {
        if (newPosition < 0 || newPosition > data.length) {
            throw new EOFException("Seek past end: " + newPosition);
        }
        position = (int) newPosition;
    }

    @Override
    public byte readByte() throws IOException {
        if (position >= data.length) {
            throw new EOFException();
        }
        return data[position++];
    }

    @Override
    public int readLittleEndianInt() throws IOException {
        int b0 = readByte() & 0xFF;
        int b1 = readByte() & 0xFF;
        int b2 = readByte() & 0xFF;
        int b3 = readByte() & 0xFF;
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        int count = Math.min(length, data.length - position);
        if (count <= 0) {
            return -1;
        }
        System.arraycopy(data, position, buffer, offset, count);
        position += count;
        return count;
    }

    @Override
    public void close() {
    }
}
