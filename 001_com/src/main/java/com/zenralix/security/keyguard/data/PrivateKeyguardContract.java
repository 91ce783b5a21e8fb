/*
 * Holds the URIs for the private-space password provider (privatepd and privatesub paths) and for
 * the PPKeyguard table, which shares its authority with SKeyguard. LockRecordStore reads lock rows
 * from privatepd and mirrors records into PPKeyguard.
 */
package com.zenralix.security.keyguard.data;

import android.net.Uri;

public final class PrivateKeyguardContract implements KeyguardColumns {
    public static final Uri privatePasswordUri = Uri.withAppendedPath(
            Uri.parse("content://com.zenralix.privatespace.password"), "privatepd");
    public static final Uri privateSubUri = Uri.withAppendedPath(
            Uri.parse("content://com.zenralix.privatespace.password"), "privatesub");
    public static final Uri keyguardUri = Uri.parse("content://com.zenralix.security.privatephone/PPKeyguard");
    public static final Uri keyguardUriSlash = Uri.parse("content://com.zenralix.security.privatephone/PPKeyguard/");
}
