/*
 * Adds a byte payload to a call. The direction is fixed at 1, and the array passed in is kept and
 * returned as the same reference.
 */
package com.zenralix.security.service.phone.call;

import android.content.Intent;

import com.zenralix.security.service.phone.hal.PhoneHalApi;

public final class DataCall extends ActiveCall {
	private byte[] data2;
	
	public DataCall(PhoneHalApi service, int slot, String rawNumber, Intent intent, byte[] data2) {
		super(service, slot, 1, rawNumber, intent);
		this.data2 = data2;
	}

	public final byte[] getData2() {
		return data2;
	}
}
