// Stand-in for the renamed libphonenumber (PhoneNumberUtil.MatchType): mirrors
// com.google.i18n.phonenumbers.PhoneNumberUtil.MatchType.
package com.a.a.a;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public enum e {
    NOT_A_NUMBER, NO_MATCH, SHORT_NSN_MATCH, NSN_MATCH, EXACT_MATCH;

    static e of(PhoneNumberUtil.MatchType type) {
        return valueOf(type.name());
    }
}
