// Stand-in for the renamed SMS PDU library (hex helper): turns raw PDU bytes into the hex text
// that the decoder c reads.
package b.a.a.a;

public final class d {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private d() {
    }

    /** bytesToHex. */
    public static String c(byte[] data) {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte value : data) {
            text.append(HEX[(value >> 4) & 0xF]).append(HEX[value & 0xF]);
        }
        return text.toString();
    }

    /** hexToBytes. */
    static byte[] a(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int index = 0; index < data.length; index++) {
            data[index] = (byte) Integer.parseInt(text.substring(index * 2, index * 2 + 2), 16);
        }
        return data;
    }
}
