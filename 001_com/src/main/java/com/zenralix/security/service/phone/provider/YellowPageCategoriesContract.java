package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class YellowPageCategoriesContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			CnYellowPageContract.contentUri, "categories");
}
