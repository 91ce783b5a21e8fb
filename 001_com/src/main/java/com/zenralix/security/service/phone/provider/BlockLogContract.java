/*
 * Content URI for the blocklog path; CallLogContract, SmsLogContract and MmsLogContract build
 * their URIs beneath it.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class BlockLogContract implements BaseColumns

{
	public static final Uri contentUri = Uri.withAppendedPath(
			TelephonyProvider.contentUri, "blocklog");
}
