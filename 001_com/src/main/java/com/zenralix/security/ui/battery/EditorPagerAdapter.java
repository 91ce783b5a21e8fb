/*
 * Supplies the night-mode editor's pager with exactly two fixed pages, the editor view at position
 * 0 and the trigger view at every other position. Both views are owned by the activity and reused,
 * so instantiateItem adds the same object each time and destroyItem only detaches it. The view
 * itself serves as the page key, which is what isViewFromObject compares against.
 */
package com.zenralix.security.ui.battery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

final class EditorPagerAdapter extends PagerAdapter {
	final BatteryNightModeEditorActivity activity;

	EditorPagerAdapter(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(final View container, final int position, final Object object) {
		// Detaches rather than discards, because the activity keeps both views and the pager may
		// re-add them later.
		if (position == 0)
			((ViewPager) container).removeView(this.activity.editorView);
		else
			((ViewPager) container).removeView(this.activity.triggerView);
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final Object instantiateItem(final View container, final int position) {
		// Any position other than 0 falls through to the trigger view, which is safe only because
		// getCount limits positions to 0 and 1.
		if (position == 0) {
			((ViewPager) container).addView(this.activity.editorView, new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			return this.activity.editorView;
		}
		((ViewPager) container).addView(this.activity.triggerView, new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		return this.activity.triggerView;
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// Pages are keyed by the view object itself, so identity comparison is enough to match a
		// page to its view.
		return (object instanceof View) && (object == view);
	}
}
