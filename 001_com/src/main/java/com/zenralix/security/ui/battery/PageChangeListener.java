/*
 * Keeps the night-mode editor's indicators, saved settings and action titles in step with the
 * selected pager page.
 */
package com.zenralix.security.ui.battery;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
	final BatteryNightModeEditorActivity activity;

	PageChangeListener(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int position) {
		// Each indicator shows the image level equal to its index, and only the one matching the
		// selected page is enabled; for example, on page 1 of two, indicator 0 is disabled and
		// indicator 1 is enabled.
		for (int i = 0; i < this.activity.pageIndicators.length; i++) {
			this.activity.pageIndicators[i].setImageLevel(i);
			this.activity.pageIndicators[i].setEnabled(position == i);
		}

		// Runs on every page change in either direction, so editor settings are saved before the
		// trigger page refreshes its hint.
		this.activity.editorView.saveSettings();
		this.activity.triggerView.refreshHint();
		this.activity.updateActionTitles();
	}

}
