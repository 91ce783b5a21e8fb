// Stand-in for an outside SMS PDU library (sms.pdu.gsm.decoder.SmsPdu): a decoded SMS.
package sms.pdu.gsm.decoder;

public class SmsPdu {
    private final String originatingAddress;
    private final String messageBody;

    SmsPdu(String originatingAddress, String messageBody) {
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
