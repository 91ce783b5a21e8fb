/*
 * Content URI for the restorelog path under the provider base URI.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;

public final class RestoreLogContract

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "restorelog");
}
