/*
 * Always builds a CloudLookup on the application context from LBEApplication, wired to the given
 * listener.
 */
package com.zenralix.security.service.phone.block;

import com.zenralix.security.LBEApplication;

public final class LookupFactory {
    public static final PhoneLookupBase create(LookupListener listener) {
        return new CloudLookup(LBEApplication.getInstance(), listener);
    }
}
