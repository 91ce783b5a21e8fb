/*
 * Content URIs for blacklist data: the blacklist path under the provider base URI, plus builtin
 * and by_phone subpaths beneath it.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;

public final class BlacklistContract extends ProviderBaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "blacklist");
	public static final Uri builtinUri = Uri.withAppendedPath(contentUri,
			"builtin");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
