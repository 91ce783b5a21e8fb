// Stand-in for the renamed SMS PDU library (decoded SMS-DELIVER message): reads from the
// framework's android.telephony.SmsMessage.
package b.a.a.a;

import android.telephony.SmsMessage;

public class a_2 {
    private final SmsMessage message;

    a_2(SmsMessage message) {
        this.message = message;
    }

    /** originating address. */
    public String h() {
        return message.getOriginatingAddress();
    }

    /** message body. */
    public String i() {
        return message.getMessageBody();
    }
}
