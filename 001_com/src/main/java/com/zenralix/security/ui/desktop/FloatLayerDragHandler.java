/*
 * Saves the floating layer's dragged position in density-independent units, so reload() can scale
 * it back for the current screen.
 */
package com.zenralix.security.ui.desktop;

import com.zenralix.security.SettingsStore;

final class FloatLayerDragHandler extends EmptyOffsetListener {
	final DesktopFloatManager manager;

	FloatLayerDragHandler(DesktopFloatManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void onOffsetChanged(float offsetX, float offsetY) {
			// Dividing by density turns 120 px at density 3 into 40 dp.
			SettingsStore
				.setFloat(
						"shortcut_entry_position_x",
						offsetX
								/ manager.context.getResources()
										.getDisplayMetrics().density);
			SettingsStore
				.setFloat(
						"shortcut_entry_position_y",
						offsetY
								/ manager.context.getResources()
										.getDisplayMetrics().density);
	}
}
