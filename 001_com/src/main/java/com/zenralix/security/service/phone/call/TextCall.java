/*
 * Pairs a call with a text string. The text is stored as given, has no setter and stays fixed
 * after construction.
 */
package com.zenralix.security.service.phone.call;

import android.content.Intent;

import com.zenralix.security.service.phone.hal.PhoneHalApi;

public final class TextCall extends ActiveCall {
	private String text;
	
	public TextCall(PhoneHalApi service, int slot, int direction, String rawNumber, Intent intent, String text) {
		super(service, slot, direction, rawNumber, intent);
		this.text = text;
	}
	
	public final String getText() {
		return text;
	}
}
