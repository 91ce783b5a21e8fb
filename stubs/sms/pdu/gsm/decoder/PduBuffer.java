// Stand-in for an outside SMS PDU library (sms.pdu.gsm.decoder.PduBuffer): holds raw PDU bytes.
package sms.pdu.gsm.decoder;

public final class PduBuffer {
    final byte[] data;

    private PduBuffer(byte[] data) {
        this.data = data;
    }

    public static PduBuffer wrap(byte[] data) {
        return new PduBuffer(data);
    }
}
