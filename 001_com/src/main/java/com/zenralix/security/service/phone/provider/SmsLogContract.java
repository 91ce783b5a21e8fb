/*
 * Adds the sms subpath beneath the blocklog URI, giving blocklog/sms.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;

public final class SmsLogContract extends BlockLogContract

{
	public static final Uri smsUri = Uri.withAppendedPath(
			BlockLogContract.contentUri, "sms");
}
