// Stand-in for the renamed MMS PDU library (GenericPdu): reads from the framework's hidden
// com.google.android.mms.pdu.GenericPdu.
package b.c.a.a.a;

public class f {
    private final com.google.android.mms.pdu.GenericPdu pdu;

    f(com.google.android.mms.pdu.GenericPdu pdu) {
        this.pdu = pdu;
    }

    /** getFrom. */
    public e c() {
        com.google.android.mms.pdu.EncodedStringValue from = pdu.getFrom();
        return from == null ? null : new e(from);
    }
}
