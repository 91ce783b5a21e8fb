// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser.PduUtils): raw PDU bytes to hex.
package sms.pdu.codec.parser;

public final class PduUtils {
    private PduUtils() {
    }

    public static String fromBytes(byte[] data) {
        return PduConverter.fromBytes(data);
    }
}
