/*
 * Content URIs nested under the marker URI rather than the provider base: marker/cache and
 * marker/cache/by_phone.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MarkerCacheContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			MarkerContract.contentUri, "cache");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
