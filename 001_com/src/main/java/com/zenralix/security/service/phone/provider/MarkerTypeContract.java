/*
 * Content URI for marker/type, built on MarkerContract's URI rather than directly on the provider
 * base.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MarkerTypeContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			MarkerContract.contentUri, "type");
}
