/*
 * Callback interface with one method that takes two float values, offset and offsetPixels.
 */
package com.zenralix.security.ui.desktop;

public interface OffsetListener
{
	void onOffsetChanged(float offset, float offsetPixels);
}
