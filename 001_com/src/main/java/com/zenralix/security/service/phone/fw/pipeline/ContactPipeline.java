/*
 * Pipeline 24: filter ids 16, which is ContactFilter's id, then 8.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

public final class ContactPipeline extends FilterPipeline {

	public ContactPipeline(Context context) {
		super(context, 24);
		addFilter(16);
		addFilter(8);
	}
}
