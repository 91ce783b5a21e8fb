// Stand-in for the renamed SMS PDU library (PDU decoder): hands the PDU on to the framework's
// android.telephony.SmsMessage (3GPP format).
package b.a.a.a;

import android.telephony.SmsMessage;

public class c {
    /** decode a hex PDU; throws IllegalArgumentException when the framework cannot read it. */
    public a_2 a(String hexPdu) {
        SmsMessage message = SmsMessage.createFromPdu(d.a(hexPdu), SmsMessage.FORMAT_3GPP);
        if (message == null) {
            throw new IllegalArgumentException("Undecodable SMS PDU");
        }
        return new a_2(message);
    }
}
