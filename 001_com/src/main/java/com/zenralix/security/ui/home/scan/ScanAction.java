/*
 * A fix step that receives a context and a scan item and returns an item.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

interface ScanAction {
	ScanItem execute(Context context, ScanItem item);
}
