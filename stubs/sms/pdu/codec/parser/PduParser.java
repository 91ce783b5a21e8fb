// Stand-in for an outside SMS PDU library (sms.pdu.codec.parser.PduParser): hands the PDU on to
// the framework's android.telephony.SmsMessage (3GPP format).
package sms.pdu.codec.parser;

public class PduParser {
    /** Parses a hex PDU; throws IllegalArgumentException when the framework cannot read it. */
    public SmsMessageInfo parse(String hexPdu) {
        return new SmsMessageInfo(PduDecoder.read(hexPdu));
    }
}
