/*
 * Pipeline 8 holds a single filter, id 8, and any call that filter does not decide passes.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class MessagePipeline extends FilterPipeline {

	public MessagePipeline(Context context) {
		super(context, 8);
		addFilter(8);
	}
}
