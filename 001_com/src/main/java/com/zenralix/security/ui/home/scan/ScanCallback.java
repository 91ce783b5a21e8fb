/*
 * Receives scanner progress, with an optional failed item, and a completion call from each
 * scanner.
 */
package com.zenralix.security.ui.home.scan;

interface ScanCallback {
	void onProgress(int progress, String context, ScanItem item);

	void onItemAdded(ScanItem item,int type);
}
