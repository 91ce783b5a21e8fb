// Stand-in for the renamed libphonenumber (Phonenumber.PhoneNumber): is a
// com.google.i18n.phonenumbers.Phonenumber.PhoneNumber.
package com.a.a.a;

import com.google.i18n.phonenumbers.Phonenumber;

public class o extends Phonenumber.PhoneNumber {
    /** getNationalNumber. */
    public long b() {
        return getNationalNumber();
    }
}
