/*
 * Content URIs for cn_yellowpage under the provider base and its by_phone subpath; the yellow page
 * cache and categories URIs nest beneath it.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CnYellowPageContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "cn_yellowpage");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
