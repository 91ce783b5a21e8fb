// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser.PduDecoder): hands the PDU on to
// the framework's android.telephony.SmsMessage (3GPP format).
package sms.pdu.codec.parser;

import android.telephony.SmsMessage;

public class PduDecoder {
    /** Decodes a hex PDU; throws IllegalArgumentException when the framework cannot read it. */
    public DecodedPdu decode(String hexPdu) {
        return new DecodedPdu(read(hexPdu));
    }

    static SmsMessage read(String hexPdu) {
        SmsMessage message = SmsMessage.createFromPdu(PduConverter.toBytes(hexPdu), SmsMessage.FORMAT_3GPP);
        if (message == null) {
            throw new IllegalArgumentException("Undecodable SMS PDU");
        }
        return message;
    }
}
