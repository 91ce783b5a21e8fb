/*
 * Shared column marker that gives both keyguard contracts the standard _ID column.
 */
package com.zenralix.security.keyguard.data;

import android.provider.BaseColumns;

public interface KeyguardColumns extends BaseColumns {
}
