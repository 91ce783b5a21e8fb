/*
 * Base for calls that start in state 1 rather than 0. The constructor passes its arguments to
 * PhoneCall, then sets that state.
 */
package com.zenralix.security.service.phone.call;

import android.content.Intent;

import com.zenralix.security.service.phone.hal.PhoneHalApi;

public abstract class ActiveCall extends PhoneCall {
	public ActiveCall(PhoneHalApi service, int slot, int direction, String rawNumber, Intent intent) {
		super(service, slot, direction, rawNumber, intent);
		setState(1);
	}
}
