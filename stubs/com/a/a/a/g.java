// Stand-in for the renamed libphonenumber (PhoneNumberUtil.PhoneNumberType): mirrors
// com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.
package com.a.a.a;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public enum g {
    FIXED_LINE, MOBILE, FIXED_LINE_OR_MOBILE, TOLL_FREE, PREMIUM_RATE, SHARED_COST, VOIP,
    PERSONAL_NUMBER, PAGER, UAN, VOICEMAIL, UNKNOWN;

    static g of(PhoneNumberUtil.PhoneNumberType type) {
        return valueOf(type.name());
    }
}
