// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser.SmsMessageInfo): address, service
// centre and body of a decoded SMS, read from the framework's android.telephony.SmsMessage.
package sms.pdu.codec.parser;

import android.telephony.SmsMessage;

public class SmsMessageInfo {
    private final SmsMessage message;

    SmsMessageInfo(SmsMessage message) {
        this.message = message;
    }

    public String getAddress() {
        return message.getOriginatingAddress();
    }

    public String getServiceCenter() {
        return message.getServiceCenterAddress();
    }

    public String getBody() {
        return message.getMessageBody();
    }
}
