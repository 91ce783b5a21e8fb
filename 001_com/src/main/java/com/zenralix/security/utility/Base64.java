/*
 * Converts between raw bytes and Base64 text through Base64Decoder and Base64Encoder. Each coder
 * writes into its public buffer and reports the bytes it wrote in bufferLength. Decoding sizes the
 * buffer for the worst case and trims it. Encoding computes the exact output size from the
 * encoder's padding and line-break settings, so its buffer is returned as is.
 */
package com.zenralix.security.utility;

public class Base64 {
    /**
     * True when assertions are disabled for this class, so the size check after encoding runs only
     * with assertions enabled.
     */
    private static final boolean assertionsOff;

    static {
        boolean b;
        if (!Base64.class.desiredAssertionStatus()) {
            b = true;
        }
        else {
            b = false;
        }
        assertionsOff = b;
    }

    private Base64() {
    }

    /**
     * The buffer holds three bytes per four input characters, so 8 characters give 6 bytes. When
     * the decoder writes fewer bytes, as padding causes, a trimmed copy is returned instead. Any
     * input the decoder rejects raises IllegalArgumentException.
     */
    public static byte[] decodeBase64(final String s) {
        final byte[] bytes = s.getBytes();
        final int length = bytes.length;
        final Base64Decoder base64Decoder = new Base64Decoder(new byte[length * 3 / 4]);
        if (!base64Decoder.decode(bytes, length)) {
            throw new IllegalArgumentException("bad base-64");
        }
        if (base64Decoder.bufferLength == base64Decoder.buffer.length) {
            return base64Decoder.buffer;
        }
        final byte[] array = new byte[base64Decoder.bufferLength];
        System.arraycopy(base64Decoder.buffer, 0, array, 0, base64Decoder.bufferLength);
        return array;
    }

    public static byte[] encodeBase64(final byte[] array) {
        final int length = array.length;
        final Base64Encoder base64Encoder = new Base64Encoder();
        // Example with 10 input bytes: three full groups make 12 characters. Padding adds a
        // 4-character group for a total of 16. Without padding, a remainder of 1 adds 2 characters
        // for 14, and a remainder of 2 adds 3.
        int n = length / 3 * 4;
        if (base64Encoder.padding) {
            if (length % 3 > 0) {
                n += 4;
            }
        }
        else {
            switch (length % 3) {
                case 1: {
                    n += 2;
                    break;
                }
                case 2: {
                    n += 3;
                    break;
                }
            }
        }
        if (base64Encoder.lineBreaks && length > 0) {
            // Counts one break per started 57-byte input line, so 57 bytes give 1 break and 58
            // give 2. Each CRLF break takes two bytes.
            final int n2 = 1 + (length - 1) / 57;
            int n3;
            if (base64Encoder.crlf) {
                n3 = 2;
            }
            else {
                n3 = 1;
            }
            n += n2 * n3;
        }
        base64Encoder.buffer = new byte[n];
        base64Encoder.encode(array, length);
        // The buffer is returned without trimming, so the precomputed size must equal what the
        // encoder wrote.
        if (!Base64.assertionsOff && base64Encoder.bufferLength != n) {
            throw new AssertionError();
        }
        return base64Encoder.buffer;
    }
}
