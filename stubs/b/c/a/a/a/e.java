// Stand-in for the renamed MMS PDU library (EncodedStringValue): reads from the framework's hidden
// com.google.android.mms.pdu.EncodedStringValue.
package b.c.a.a.a;

public class e {
    private final com.google.android.mms.pdu.EncodedStringValue value;

    e(com.google.android.mms.pdu.EncodedStringValue value) {
        this.value = value;
    }

    /** getString. */
    public String c() {
        return value.getString();
    }
}
