package com.zenralix.security.utility;

/** Decodes standard base-64 text into the given buffer; bufferLength tells how much was written. */
final class Base64Decoder extends Base64Coder {

    Base64Decoder(byte[] buffer) {
        this.buffer = buffer;
    }

    final boolean decode(byte[] input, int length) {
        try {
            byte[] out = java.util.Base64.getMimeDecoder().decode(new String(input, 0, length, "ISO-8859-1"));
            if (out.length > buffer.length)
                return false;
            System.arraycopy(out, 0, buffer, 0, out.length);
            bufferLength = out.length;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
