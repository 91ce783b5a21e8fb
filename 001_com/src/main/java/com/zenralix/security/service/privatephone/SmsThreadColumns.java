/*
 * SMS thread URI; queries on it return private_sms rows grouped by contact.
 */
package com.zenralix.security.service.privatephone;

import android.net.Uri;

public final class SmsThreadColumns 
{
  public static final Uri CONTENT_URI = Uri.withAppendedPath(SmsLogColumns.CONTENT_URI, "threads");
  
}
