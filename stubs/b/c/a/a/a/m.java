// Stand-in for the renamed MMS PDU library (PduParser): hands on to the framework's hidden
// com.google.android.mms.pdu.PduParser.
package b.c.a.a.a;

public class m {
    private final com.google.android.mms.pdu.PduParser parser;

    public m(byte[] pduData) {
        parser = new com.google.android.mms.pdu.PduParser(pduData, false);
    }

    /** parse; null when the data is not a PDU it knows. */
    public f a() {
        com.google.android.mms.pdu.GenericPdu pdu = parser.parse();
        return pdu == null ? null : new f(pdu);
    }
}
