/*
 * Content URIs for the keyword path under the provider base URI and its builtin subpath,
 * keyword/builtin.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class KeywordContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "keyword");
	public static final Uri builtinUri = Uri.withAppendedPath(contentUri,
			"builtin");
}
