package com.zenralix.security.ui.widgets;

/**
 * Told where a SlideUpPaneLayout's pane is: 0 fully closed, 1 fully open.
 */
public abstract class PanelSlideListener {
	public abstract void onPanelSlide(float slideOffset);
}
