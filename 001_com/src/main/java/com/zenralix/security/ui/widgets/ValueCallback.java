/*
 * Receives a value change as its previous and new value.
 */
package com.zenralix.security.ui.widgets;

public interface ValueCallback {
	void onValueChanged(int oldVal, int newVal);
}
