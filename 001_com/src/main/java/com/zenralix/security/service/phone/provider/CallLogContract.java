/*
 * Adds the call subpath beneath the blocklog URI, giving blocklog/call under the provider base.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;

public final class CallLogContract extends BlockLogContract

{
	public static final Uri callUri = Uri.withAppendedPath(
			BlockLogContract.contentUri, "call");
}
