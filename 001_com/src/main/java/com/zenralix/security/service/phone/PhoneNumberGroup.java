package com.zenralix.security.service.phone;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.filter.PhoneFilter;

import java.util.HashSet;

/**
 * One call or message on its way through the filter chain: the filters that have seen it
 * (numbers) and the filter that took it over (info).
 */
final class PhoneNumberGroup {
    final PhoneCall call;
    PhoneFilter info;
    final HashSet numbers = new HashSet();

    PhoneNumberGroup(PhoneCall call) {
        this.call = call;
    }
}
