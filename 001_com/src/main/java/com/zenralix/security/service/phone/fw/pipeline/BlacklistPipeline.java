/*
 * Pipeline 5: filter ids 1 then 4, and 4 is the id PassFilter carries.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class BlacklistPipeline extends FilterPipeline {

	public BlacklistPipeline(Context context) {
		super(context, 5);
		addFilter(1);
		addFilter(4);
	}
}
