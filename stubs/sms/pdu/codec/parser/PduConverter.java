// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser, converter): raw PDU bytes to the
// hex text that PduDecoder reads, and back.
package sms.pdu.codec.parser;

public final class PduConverter {
    private PduConverter() {
    }

    public static String fromBytes(byte[] data) {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte value : data) {
            text.append(String.format("%02X", value & 0xFF));
        }
        return text.toString();
    }

    public static byte[] toBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int index = 0; index < data.length; index++) {
            data[index] = (byte) Integer.parseInt(hex.substring(index * 2, index * 2 + 2), 16);
        }
        return data;
    }
}
