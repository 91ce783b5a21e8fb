// Stand-in for an outside SMS PDU library (sms.pdu.parser.core.PduMessage): a decoded SMS.
package sms.pdu.parser.core;

public class PduMessage {
    private final String originatingAddress;
    private final String messageBody;

    PduMessage(String originatingAddress, String messageBody) {
        this.originatingAddress = originatingAddress;
        this.messageBody = messageBody;
    }

    public String getOriginatingAddress() {
        return originatingAddress;
    }

    public String getMessageBody() {
        return messageBody;
    }
}
