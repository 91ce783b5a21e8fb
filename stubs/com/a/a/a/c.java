// Stand-in for the renamed libphonenumber (PhoneNumberUtil): hands on to
// com.google.i18n.phonenumbers.PhoneNumberUtil.
package com.a.a.a;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class c {
    private static final c INSTANCE = new c(PhoneNumberUtil.getInstance());

    private final PhoneNumberUtil util;

    private c(PhoneNumberUtil util) {
        this.util = util;
    }

    /** getInstance. */
    public static c a() {
        return INSTANCE;
    }

    /** parse. */
    public o a(String numberToParse, String defaultRegion) throws NumberParseException {
        o number = new o();
        util.parse(numberToParse, defaultRegion, number);
        return number;
    }

    /** getRegionCodeForNumber. */
    public String b(o number) {
        return util.getRegionCodeForNumber(number);
    }

    /** format. */
    public String a(o number, f format) {
        return util.format(number, format.format);
    }

    /** getNumberType. */
    public g a(o number) {
        return g.of(util.getNumberType(number));
    }

    /** isNumberMatch(PhoneNumber, String). */
    public e a(o first, String second) {
        return e.of(util.isNumberMatch(first, second));
    }

    /** isNumberMatch(String, String). */
    public e b(String first, String second) {
        return e.of(util.isNumberMatch(first, second));
    }
}
