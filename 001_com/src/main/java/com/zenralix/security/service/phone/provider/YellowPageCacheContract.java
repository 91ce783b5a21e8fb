package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class YellowPageCacheContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			CnYellowPageContract.contentUri, "cache");
	public static final Uri byPhoneUri = Uri
			.withAppendedPath(contentUri, "by_phone");
}
