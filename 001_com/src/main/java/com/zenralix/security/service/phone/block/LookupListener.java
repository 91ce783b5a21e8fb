/*
 * MiuiQueryTask fills only result, DianhuaQueryTask only name, and the unconfigured path passes
 * neither.
 */
package com.zenralix.security.service.phone.block;

import com.zenralix.security.service.phone.call.PhoneCall;

public interface LookupListener {
    void onLookupResult(PhoneCall call, LookupResult result, String name);
}
