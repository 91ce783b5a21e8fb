// Stand-in for the renamed libphonenumber (PhoneNumberUtil): hands on to
// com.google.i18n.phonenumbers.PhoneNumberUtil. Only TelephonyProvider and BlackWhiteListFragment still
// call it; the rest of the app uses PhoneNumberUtil itself.
package com.a.a.a;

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

    /** isNumberMatch(String, String). */
    public e b(String first, String second) {
        return e.of(util.isNumberMatch(first, second));
    }
}
