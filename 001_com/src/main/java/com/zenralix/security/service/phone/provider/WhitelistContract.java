package com.zenralix.security.service.phone.provider;

import android.net.Uri;

/**
 * Whitelist URIs: builtinUri and byPhoneUri are sub-paths of contentUri, for example
 * whitelist/by_phone.
 */
public final class WhitelistContract extends ProviderBaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "whitelist");
	public static final Uri builtinUri = Uri.withAppendedPath(contentUri,
			"builtin");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
