/*
 * Forwards event and focus requests from a number picker to its accessibility node provider. The
 * provider exists only on API 16 and above, so below that each call does nothing and
 * performAccessibilityFocus returns false.
 */
package com.zenralix.security.ui.widgets;

import android.os.Build;

final class AccessibilityHelper {
	final NumberPicker picker;
	NumberPickerAccessibilityProvider accessibilityProvider;

	private AccessibilityHelper(NumberPicker numberPicker) {
		this.picker = numberPicker;
		// The node provider is only available from API 16 on
		if (Build.VERSION.SDK_INT >= 16) {
			this.accessibilityProvider = new NumberPickerAccessibilityProvider(numberPicker);
		}
	}

	AccessibilityHelper(NumberPicker numberPicker, byte ignored) {
		this(numberPicker);
	}

	public final void dispatchAccessibilityEvent(int virtualViewId, int eventType) {
		if (this.accessibilityProvider != null) {
			this.accessibilityProvider.sendAccessibilityEvent(virtualViewId, eventType);
		}
	}

	/**
	 * Action 64 is AccessibilityNodeInfo's accessibility-focus action.
	 */
	public final boolean performAccessibilityFocus(int virtualViewId) {
		if (this.accessibilityProvider != null) {
			return this.accessibilityProvider.performAction(virtualViewId, 64, null);
		}
		return false;
	}
}
