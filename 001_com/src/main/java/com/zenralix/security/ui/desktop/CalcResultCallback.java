/*
 * Reports how many packages were processed and the value the kill call returned.
 */
package com.zenralix.security.ui.desktop;

public interface CalcResultCallback {
	void onCalculated(int itemCount, long clearMemory);
}
