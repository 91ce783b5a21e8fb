/*
 * Pipeline 0 builds its filter list from the user's settings. Before each call it clears the list,
 * adds the filters for each enabled setting, and then runs the normal FilterPipeline walk. The
 * filter methods are synchronized because PipelineFactory shares one instance and both the rebuild
 * and the walk touch the inherited filters list; without the lock one call could run on another
 * call's list. With every setting off the list is empty, and the call passes with filter_id -1.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.fw.filter.FilterResult;

public final class UserPipeline extends FilterPipeline {

	// Rebuilds the filter list from the user's settings for this call.
	private void loadUserRules(PhoneCall call) {
		// Clearing first keeps filters from a previous call's settings out of this one.
		filters.clear();
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_whitefilter",
								call)))
			addFilter(2);
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_blackfilter",
								call)))
			addFilter(1);
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_contactfilter",
								call)))
			addFilter(16);
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_smsfilter",
								call)))
			addFilter(32);
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_keywordfilter",
								call)))
			addFilter(128);
		// The smart setting adds two filters, 256 then 64.
		if (SettingsStore
				.getBoolean2(EditorHost
						.formatNumber(
								"user_defined_smartfilter",
								call))) {
			addFilter(256);
			addFilter(64);
		}
	}

	public UserPipeline(Context context) {
		super(context, 0);
	}

	@Override
	public final synchronized FilterResult filter(TimedCall data) {
		loadUserRules((PhoneCall) data);
		return super.filter(data);
	}

	@Override
	public final synchronized FilterResult filter(DataCall data) {
		loadUserRules((PhoneCall) data);
		return super.filter(data);
	}

	@Override
	public final synchronized FilterResult filter(TextCall data) {
		loadUserRules((PhoneCall) data);
		return super.filter(data);
	}
}
