// Stand-in for an outside SMS PDU library (sms.pdu.parser.core, hex helpers): raw PDU bytes to
// the hex text that its PduParser reads, and back (the same hex as sms.pdu.codec.parser's).
package sms.pdu.parser.core;

import sms.pdu.codec.parser.PduConverter;

public final class PduUtils {
    private PduUtils() {
    }

    public static String convert(byte[] data) {
        return PduConverter.fromBytes(data);
    }

    static byte[] toBytes(String hex) {
        return PduConverter.toBytes(hex);
    }
}
