/*
 * Adds the mms subpath beneath the blocklog URI, giving blocklog/mms.
 */
package com.zenralix.security.service.phone.provider;

import android.net.Uri;

public final class MmsLogContract extends BlockLogContract

{
	public static final Uri mmsUri = Uri.withAppendedPath(
			BlockLogContract.contentUri, "mms");
}
