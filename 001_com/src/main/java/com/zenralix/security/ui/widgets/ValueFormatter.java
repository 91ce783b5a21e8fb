/*
 * Turns an integer value into the text shown for it.
 */
package com.zenralix.security.ui.widgets;

public interface ValueFormatter {
	String format(int value);
}
