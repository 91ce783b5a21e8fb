/*
 * Pipeline 26: filter ids 16, 2 and 8 in that order; 16 and 2 are ContactFilter's and RuleFilter's
 * ids.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class ContactRulePipeline extends FilterPipeline {

	public ContactRulePipeline(Context context) {
		super(context, 26);
		addFilter(16);
		addFilter(2);
		addFilter(8);
	}
}
