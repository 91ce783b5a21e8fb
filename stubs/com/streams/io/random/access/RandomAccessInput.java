// Stand-in for an outside IO library (com.streams.io.random.access): input read at a position
// that can be moved; numbers are little-endian as in a dex file.
package com.streams.io.random.access;

import java.io.IOException;

public interface RandomAccessInput {
    void seek(long position) throws IOException;

    byte readByte() throws IOException;

    int readLittleEndianInt() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
