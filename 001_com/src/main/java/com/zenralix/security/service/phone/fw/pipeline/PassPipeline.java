/*
 * Pipeline 4 holds only filter id 4, the id PassFilter carries.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class PassPipeline extends FilterPipeline {

	public PassPipeline(Context context) {
		super(context, 4);
		addFilter(4);
	}
}
