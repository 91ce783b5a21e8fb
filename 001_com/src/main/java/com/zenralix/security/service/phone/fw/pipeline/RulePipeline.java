/*
 * Pipeline 10: filter id 2, which is RuleFilter's id, then filter id 8.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class RulePipeline extends FilterPipeline {

	public RulePipeline(Context context) {
		super(context, 10);
		addFilter(2);
		addFilter(8);
	}
}
