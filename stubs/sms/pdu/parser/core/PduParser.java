// Stand-in for an outside SMS PDU library (sms.pdu.parser.core.PduParser): hands the PDU on to the
// framework's android.telephony.SmsMessage (3GPP format).
package sms.pdu.parser.core;

import android.telephony.SmsMessage;

public class PduParser {
    /** Parses a hex PDU; throws IllegalArgumentException when the framework cannot read it. */
    public PduMessage parse(String hexPdu) {
        SmsMessage message = SmsMessage.createFromPdu(PduUtils.toBytes(hexPdu), SmsMessage.FORMAT_3GPP);
        if (message == null) {
            throw new IllegalArgumentException("Undecodable SMS PDU");
        }
        return new PduMessage(message.getOriginatingAddress(), message.getMessageBody());
    }
}
