// Stand-in for the renamed SMS PDU library (hex helper): turns raw PDU bytes into the hex text
// that the decoder c reads (the same hex as sms.pdu.codec.parser's).
package b.a.a.a;

import sms.pdu.codec.parser.PduConverter;

public final class d {
    private d() {
    }

    /** bytesToHex. */
    public static String c(byte[] data) {
        return PduConverter.fromBytes(data);
    }

    /** hexToBytes. */
    static byte[] a(String text) {
        return PduConverter.toBytes(text);
    }
}
