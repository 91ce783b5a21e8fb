package com.zenralix.security.utility;

/** Standard base-64 with padding and without line breaks, written into the sized buffer. */
final class Base64Encoder extends Base64Coder {
    final boolean padding = true;
    final boolean lineBreaks = false;
    final boolean crlf = false;

    final void encode(byte[] input, int length) {
        byte[] out = java.util.Base64.getEncoder().encode(java.util.Arrays.copyOf(input, length));
        System.arraycopy(out, 0, buffer, 0, out.length);
        bufferLength = out.length;
    }
}
