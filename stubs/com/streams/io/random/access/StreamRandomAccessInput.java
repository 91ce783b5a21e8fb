// Stand-in for an outside IO library (com.streams.io.random.access): reads a large stream without
// holding it in memory; seeks go forward only (a backward seek throws IOException).
package com.streams.io.random.access;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamRandomAccessInput implements RandomAccessInput {
    private final InputStream stream;
    private long position;

    public StreamRandomAccessInput(InputStream stream) {
        this.stream = new BufferedInputStream(stream);
    }

    @Override
    public void seek(long newPosition) throws IOException {
        if (newPosition < position) {
            throw new IOException("Cannot seek backwards in a stream: " + newPosition + " < " + position);
        }
        while (position < newPosition) {
            long skipped = stream.skip(newPosition - position);
            if (skipped <= 0) {
                if (stream.read() == -1) {
                    throw new EOFException("Seek past end: " + newPosition);
                }
                skipped = 1;
            }
            position += skipped;
        }
    }

    @Override
    public byte readByte() throws IOException {
        int value = stream.read();
        if (value == -1) {
            throw new EOFException();
        }
        position++;
        return (byte) value;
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
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int count = stream.read(buffer, offset + total, length - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        position += total;
        return total == 0 && length > 0 ? -1 : total;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
