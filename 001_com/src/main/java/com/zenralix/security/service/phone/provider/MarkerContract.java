/*
 * Content URIs for the marker path under the provider base and its by_phone subpath; the marker
 * cache and type URIs build on it.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MarkerContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "marker");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
