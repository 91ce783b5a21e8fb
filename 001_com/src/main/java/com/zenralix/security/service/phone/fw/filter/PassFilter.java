/*
 * Passes every call of every kind, so in a pipeline it ends the run at its position and no later
 * filter is consulted.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public final class PassFilter extends Filter {
	public PassFilter(Context context) {
		// 4 is the filter_id recorded for calls it passes.
		super(context, 4);
	}

	@Override
	public final FilterResult filter(TimedCall data) {
		return FilterResult.SHOULDPASS;
	}

	@Override
	public final FilterResult filter(DataCall data) {
		return FilterResult.SHOULDPASS;
	}

	@Override
	public final FilterResult filter(TextCall data) {
		return FilterResult.SHOULDPASS;
	}
}
