/*
 * Holds the content URIs for the SKeyguard table, with and without a trailing slash, and inherits
 * _ID through KeyguardColumns.
 */
package com.zenralix.security.keyguard.data;

import android.net.Uri;

public final class KeyguardContract implements KeyguardColumns {
    public static final Uri keyguardUri = Uri.parse("content://com.zenralix.security.privatephone/SKeyguard");
    public static final Uri keyguardUriSlash = Uri.parse("content://com.zenralix.security.privatephone/SKeyguard/");
}
