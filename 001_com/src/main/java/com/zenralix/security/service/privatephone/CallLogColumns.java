/*
 * Call log URI: the provider base plus calllog, which the provider maps to private_call.
 */
package com.zenralix.security.service.privatephone;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CallLogColumns implements BaseColumns
{
  public static final Uri CONTENT_URI = Uri.withAppendedPath(PrivateProvider.CONTENT_URI, "calllog");
}
