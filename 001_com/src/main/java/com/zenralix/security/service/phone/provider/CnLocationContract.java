/*
 * Content URIs for the cn_location path under the provider base URI and the by_phone path nested
 * beneath it.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CnLocationContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "cn_location");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
