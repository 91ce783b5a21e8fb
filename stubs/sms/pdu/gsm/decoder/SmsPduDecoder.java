// Stand-in for an outside SMS PDU library (sms.pdu.gsm.decoder.SmsPduDecoder): hands the PDU on to
// the framework's android.telephony.SmsMessage (3GPP format).
package sms.pdu.gsm.decoder;

import android.telephony.SmsMessage;

public class SmsPduDecoder {
    /** Decodes a PDU; throws IllegalArgumentException when the framework cannot read it. */
    public SmsPdu decode(PduBuffer buffer) {
        SmsMessage message = SmsMessage.createFromPdu(buffer.data, SmsMessage.FORMAT_3GPP);
        if (message == null) {
            throw new IllegalArgumentException("Undecodable SMS PDU");
        }
        return new SmsPdu(message.getOriginatingAddress(), message.getMessageBody());
    }
}
