/*
 * Holds one call's slot, direction, service handle, the number as received and its parsed form,
 * plus a creation timestamp and a typed key/value bundle for extra data. The constructor keeps the
 * original text untouched and routes it through setRawNumber. That method parses the number with
 * libphonenumber, derives the region and may prepend a plus. getFormattedNumber reads the parsed
 * number and region that the latest setRawNumber call left behind.
 */
package com.zenralix.security.service.phone.call;

import android.content.Intent;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenralix.security.service.phone.hal.PhoneHalApi;

public class PhoneCall {
	private PhoneHalApi service;
	private int slot;
	private int direction;
	private Phonenumber.PhoneNumber phoneNumber;
	private String rawNumber;
	private String originalNumber;

	private String region;
	private long timestamp;
	private boolean invalid;
	private boolean empty;
	private int state;
	private Intent intent;
	
	private TypedBundle data;

	public PhoneCall(PhoneHalApi service, int slot, int direction, String rawNumber, Intent intent) {
		this.service = service;
		this.slot = slot;
		this.direction = direction;
		
		this.data = new TypedBundle();

		// Captured before setRawNumber runs, so it keeps the caller's text even when rawNumber
		// later gains a leading plus.
		this.originalNumber = rawNumber;
		setRawNumber(rawNumber);

		this.timestamp = System.currentTimeMillis();

		this.intent = intent;
	}
	
	public final void setState(int state) {
		this.state = state;
	}

	public final void setRawNumber(String number) {
		this.rawNumber = number;

		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		try {
			// Parsing defaults to region CN, so text without a plus is read as a national number
			// there. On failure, phoneNumber keeps its earlier value, which is null on first use.
			this.phoneNumber = util.parse(rawNumber,"CN");
			this.region = util.getRegionCodeForNumber(this.phoneNumber);

			String n = util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
			// E.164 text is a plus followed by the digits. When the raw text equals those digits,
			// the method calls itself with a plus prepended, and that second pass cannot match
			// again because the raw text now starts with a plus.
			if (rawNumber.equals(n.substring(1))) {
				this.setRawNumber("+" + rawNumber);
			}
		} catch (Exception e) {
			this.region = "CN";
		}

		// Null or empty text marks the call invalid; no path in this class sets the flag back to
		// false.
		if (TextUtils.isEmpty(this.rawNumber)) {
			this.invalid = true;
		}
	}

	public final PhoneHalApi getService() {
		return service;
	}

	public final int getSlot() {
		return slot;
	}

	public final int getDirection() {
		return direction;
	}

	public final String getRawNumber() {
		return rawNumber;
	}

	public final Phonenumber.PhoneNumber getPhoneNumber() {
		return phoneNumber;
	}

	public final String getFormattedNumber() {
		if (phoneNumber == null) {
			return "";
		} else {
			// Fixed-line numbers in region "CN" get a leading 0; all others print the national number unchanged.
			if (PhoneNumberUtil.getInstance().getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
					&& "CN".equals(region)) {
				return String.format("0%d", phoneNumber.getNationalNumber());
			} else {
				return Long.toString(phoneNumber.getNationalNumber());
			}
		}
	}

	public final String getOriginalNumber() {
		return originalNumber;
	}

	public final TypedBundle getData() {
		return data;
	}

	public final String getRegion() {
		return region;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final boolean isInvalid() {
		return invalid;
	}

	public final boolean isEmpty() {
		return empty;
	}

	public final int getState() {
		return state;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(" direction: " + direction);
		buffer.append(" region: " + region);
		buffer.append(" timeStamp: " + timestamp);
		buffer.append(" originalNumber: " + originalNumber);
		buffer.append(" rawNumber: " + rawNumber);
		buffer.append(" state: " + state);
		return buffer.toString();
	}
}
