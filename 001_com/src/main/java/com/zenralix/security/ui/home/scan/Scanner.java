/*
 * A single scan step that returns its items and reports progress through the callback.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

import java.util.List;

interface Scanner {
	List scan(Context context, ScanCallback callback);
}
