// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser.DecodedPdu): a decoded SMS, read
// from the framework's android.telephony.SmsMessage.
package sms.pdu.codec.parser;

import android.telephony.SmsMessage;

public class DecodedPdu {
    private final SmsMessage message;

    DecodedPdu(SmsMessage message) {
        this.message = message;
    }

    public String getAddress() {
        return message.getOriginatingAddress();
    }

    public String getText() {
        return message.getMessageBody();
    }
}
