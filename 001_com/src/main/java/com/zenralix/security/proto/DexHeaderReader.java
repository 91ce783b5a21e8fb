package com.zenralix.security.proto;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the checksum of the dex held in an odex ("dey\n" header: offset of the dex at byte 8)
 * or in a plain dex ("dex\n" header): the little-endian int 8 bytes into the dex header.
 */
public final class DexHeaderReader {
    public static int readDexChecksum(InputStream stream) throws java.io.IOException {
        DataInputStream in = new DataInputStream(stream);
        try {
            byte[] magic = new byte[8];
            in.readFully(magic);
            int dexOffset = 0;
            if (magic[0] == 'd' && magic[1] == 'e' && magic[2] == 'y') {
                dexOffset = readLittleEndianInt(in);
                in.skipBytes(dexOffset - 12 + 8);
            }
            return readLittleEndianInt(in);
        } finally {
            in.close();
        }
    }

    private static int readLittleEndianInt(DataInputStream in) throws java.io.IOException {
        return Integer.reverseBytes(in.readInt());
    }
}
