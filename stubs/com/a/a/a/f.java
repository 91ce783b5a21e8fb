// Stand-in for the renamed libphonenumber (PhoneNumberUtil.PhoneNumberFormat): mirrors
// com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.
package com.a.a.a;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public enum f {
    E164(PhoneNumberUtil.PhoneNumberFormat.E164),
    INTERNATIONAL(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
    NATIONAL(PhoneNumberUtil.PhoneNumberFormat.NATIONAL),
    RFC3966(PhoneNumberUtil.PhoneNumberFormat.RFC3966);

    final PhoneNumberUtil.PhoneNumberFormat format;

    f(PhoneNumberUtil.PhoneNumberFormat format) {
        this.format = format;
    }
}
