/*
 * Passes any call whose data already carries a "contact" string and leaves every other call to the
 * next filter, so it never blocks. Each call-kind overload casts to PhoneCall so that all three
 * share one check.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public final class ContactFilter extends Filter {

	/**
	 * Only null versus non-null is tested; the content of the string is never read.
	 */
	private static FilterResult checkContact(PhoneCall call) {
		String contact = call.getData().getString("contact");
		if (contact != null)
			return FilterResult.SHOULDPASS;
		else
			return FilterResult.CONTINUEFILTER;
	}

	@Override
	public final FilterResult filter(TimedCall data) {
		return checkContact((PhoneCall) data);
	}

	@Override
	public final FilterResult filter(DataCall data) {
		return checkContact((PhoneCall) data);
	}

	@Override
	public final FilterResult filter(TextCall data) {
		return checkContact((PhoneCall) data);
	}

	public ContactFilter(Context context) {
		// 16 is the filter_id a pipeline records when this filter passes a call.
		super(context, 16);
	}
}
