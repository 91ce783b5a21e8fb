/*
 * OffsetListener whose callback ignores both offset values and does nothing.
 */
package com.zenralix.security.ui.desktop;

public class EmptyOffsetListener implements OffsetListener
{
	@Override
	public void onOffsetChanged(float offset, float offsetPixels) {}
}
