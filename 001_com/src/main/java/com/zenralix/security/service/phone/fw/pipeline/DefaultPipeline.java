/*
 * Pipeline 243: seven filters tried in this order. UserPipeline builds the same order when every
 * user setting is on.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class DefaultPipeline extends FilterPipeline {

	public DefaultPipeline(Context context) {
		super(context, 243);
		addFilter(2);
		addFilter(1);
		addFilter(16);
		addFilter(32);
		addFilter(128);
		addFilter(256);
		addFilter(64);
	}
}
