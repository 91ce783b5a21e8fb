/*
 * Exposes a number picker to accessibility services as a host node (id -1) with up to three
 * virtual children, and carries out the actions those services request. The node builders read the
 * picker's value, range, wrap flag, displayed values and divider positions to derive each child's
 * text and bounds. performAction changes the value through changeValueByOne or moves focus, then
 * reports the change through sendAccessibilityEvent. accessibilityFocusedId is the one piece of
 * state these methods share: it decides whether a node offers focus or clear-focus, and it turns
 * back repeated focus requests.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Virtual view ids: 1 is the increment button, 2 the input field, 3 the decrement button.
 */
final class NumberPickerAccessibilityProvider extends AccessibilityNodeProvider {
	/**
	 * Scratch rect and screen-location array shared by the host and button node builders, so a
	 * node build allocates neither.
	 */
	private final Rect tempRect;
	private final int[] tempLocation;
	/**
	 * Virtual id that holds accessibility focus: -1 for the host, 1 to 3 for a child,
	 * Integer.MIN_VALUE when none does.
	 */
	private int accessibilityFocusedId;

	final NumberPicker picker;

	NumberPickerAccessibilityProvider(NumberPicker picker) {
		this.tempRect = new Rect();
		this.tempLocation = new int[2];
		this.accessibilityFocusedId = Integer.MIN_VALUE;
		this.picker = picker;
	}

	/**
	 * Builds a clickable, long-clickable Button node for one virtual button. It offers
	 * accessibility focus (64) unless this id already holds focus, in which case it offers
	 * clear-focus (128) instead, and it offers click (16) only while the picker is enabled.
	 */
	private AccessibilityNodeInfo createButtonNodeInfo(int self_id, String text, int left, int top, int right, int bottom) {
		AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
		info.setClassName(Button.class.getName());
		info.setPackageName(this.picker.getContext().getPackageName());
		info.setSource(this.picker, self_id);
		info.setParent(this.picker);
		info.setText(text);
		info.setClickable(true);
		info.setLongClickable(true);
		info.setEnabled(this.picker.isEnabled());
		Rect boundsInParent = this.tempRect;
		boundsInParent.set(left, top, right, bottom);
		info.setBoundsInParent(boundsInParent);
		int[] locationOnScreen = this.tempLocation;
		this.picker.getLocationOnScreen(locationOnScreen);
		// The rect already holds the parent-relative bounds and is only now shifted by the
		// picker's screen position, so setBoundsInParent has to come before this offset.
		boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
		info.setBoundsInScreen(boundsInParent);
		if (this.accessibilityFocusedId != self_id) {
			info.addAction(64);
		}
		if (this.accessibilityFocusedId == self_id) {
			info.addAction(128);
		}
		if (this.picker.isEnabled()) {
			info.addAction(16);
		}
		return info;
	}

	/**
	 * "accessibility" is Context.ACCESSIBILITY_SERVICE; while the manager reports accessibility
	 * off, no event is built or sent.
	 */
	private void sendEventForVirtualView(int self_id, int eventType, String text) {
		if (((AccessibilityManager) this.picker.getContext().getSystemService("accessibility")).isEnabled()) {
			AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
			event.setClassName(Button.class.getName());
			event.setPackageName(this.picker.getContext().getPackageName());
			event.getText().add(text);
			event.setEnabled(this.picker.isEnabled());
			event.setSource(this.picker, self_id);
			this.picker.requestSendAccessibilityEvent(this.picker, event);
		}
	}

	/**
	 * Adds the node for one virtual id when that child's current text, lower-cased, contains the
	 * query, which the caller has already lower-cased. Empty or null text never matches, so a
	 * button with no neighbouring value is skipped.
	 */
	private void collectNodesByText(String searchedLowerText, int virtualViewId, List infoList) {
		switch (virtualViewId) {
		case 3:
			String originalText = getPreviousValueText();
			if (!TextUtils.isEmpty(originalText) && originalText.toString().toLowerCase().contains(searchedLowerText)) {
				infoList.add(createAccessibilityNodeInfo(3));
				return;
			} else {
				return;
			}
		case 1:
			originalText = getNextValueText();
			if (!TextUtils.isEmpty(originalText) && originalText.toString().toLowerCase().contains(searchedLowerText)) {
				infoList.add(createAccessibilityNodeInfo(1));
				return;
			} else {
				return;
			}
		case 2:
			CharSequence inputText = this.picker.mInputText.getText();
			if (!TextUtils.isEmpty(inputText) && inputText.toString().toLowerCase().contains(searchedLowerText)) {
				infoList.add(createAccessibilityNodeInfo(2));
				return;
			}
			inputText = this.picker.mInputText.getText();
			if (!TextUtils.isEmpty(inputText) && inputText.toString().toLowerCase().contains(searchedLowerText)) {
				infoList.add(createAccessibilityNodeInfo(2));
				return;
			} else {
				return;
			}
		default:
			return;
		}
	}

	/**
	 * True when the wheel wraps or the value is above the minimum; with range 0..9, no wrap and
	 * value 0 it is false.
	 */
	private boolean canDecrement() {
		if (this.picker.getWrapSelectorWheel() || this.picker.getValue() > this.picker.getMinValue()) {
			return true;
		}
		return false;
	}

	/**
	 * Mirror of canDecrement at the top of the range.
	 */
	private boolean canIncrement() {
		if (this.picker.getWrapSelectorWheel() || this.picker.getValue() < this.picker.getMaxValue()) {
			return true;
		}
		return false;
	}

	/**
	 * Text for the value just below the current one, or null when that value falls below
	 * mMinValue. With wrapping on, the value first goes through getWrappedSelectorIndex. Displayed
	 * values are indexed from mMinValue: with min 5 and value 7, the previous value is 6 and the
	 * text is mDisplayedValues[1].
	 */
	private String getPreviousValueText() {
		int previousValue = this.picker.mValue - 1;
		if (this.picker.mWrapSelectorWheel) {
			previousValue = this.picker.getWrappedSelectorIndex(previousValue);
		}
		if (previousValue >= this.picker.mMinValue) {
			if (this.picker.mDisplayedValues == null) {
				return this.picker.formatNumber(previousValue);
			}
			return this.picker.mDisplayedValues[previousValue - this.picker.mMinValue];
		}
		return null;
	}

	/**
	 * Mirror of getPreviousValueText for the value just above; it is null when that value exceeds
	 * mMaxValue, for example max 9 and value 9 without wrap.
	 */
	private String getNextValueText() {
		int nextValue = this.picker.mValue + 1;
		if (this.picker.mWrapSelectorWheel) {
			nextValue = this.picker.getWrappedSelectorIndex(nextValue);
		}
		if (nextValue <= this.picker.mMaxValue) {
			if (this.picker.mDisplayedValues == null) {
				return this.picker.formatNumber(nextValue);
			}
			return this.picker.mDisplayedValues[nextValue - this.picker.mMinValue];
		}
		return null;
	}

	/**
	 * A button event is sent only while that button can act, and it carries the neighbouring value
	 * as its text. The input-field event is filled in by the text view itself, so it reports the
	 * field's own content. Unknown ids send nothing.
	 */
	public final void sendAccessibilityEvent(int virtualViewId, int eventType) {
		switch (virtualViewId) {
		case 3:
			if (canDecrement()) {
				sendEventForVirtualView(virtualViewId, eventType, getPreviousValueText());
			}
			break;
		case 1:
			if (canIncrement()) {
				sendEventForVirtualView(virtualViewId, eventType, getNextValueText());
			}
			break;
		case 2:
			if (((AccessibilityManager) this.picker.getContext().getSystemService("accessibility")).isEnabled()) {
				AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
				this.picker.mInputText.onInitializeAccessibilityEvent(event);
				this.picker.mInputText.onPopulateAccessibilityEvent(event);
				event.setSource(this.picker, 2);
				this.picker.requestSendAccessibilityEvent(this.picker, event);
			}
			break;
		default:
			return;
		}
	}

	/**
	 * For the host (-1), the bounds span the whole picker at its scroll offset. Children are
	 * listed top to bottom as decrement, input and increment, but a button is listed only when it
	 * can act. Scroll forward (4096) and backward (8192) are offered only when the picker is
	 * enabled and that move is possible. Example: range 0..9, no wrap and value 9 leaves out child
	 * 1 and scroll forward.
	 */
	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
		switch (i) {
		case -1:
			int left = this.picker.getScrollX();
			int top = this.picker.getScrollY();
			int right = this.picker.getScrollX() + (this.picker.getRight() - this.picker.getLeft());
			int bottom = this.picker.getScrollY() + (this.picker.getBottom() - this.picker.getTop());
			AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
			info.setClassName(NumberPicker.class.getName());
			info.setPackageName(this.picker.getContext().getPackageName());
			info.setSource(this.picker);
			Rect boundsInParent = this.tempRect;
			boundsInParent.set(left, top, right, bottom);
			info.setBoundsInParent(boundsInParent);
			int[] locationOnScreen = this.tempLocation;
			this.picker.getLocationOnScreen(locationOnScreen);
			boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
			info.setBoundsInScreen(boundsInParent);
			if (canDecrement()) {
				info.addChild(this.picker, 3);
			}
			info.addChild(this.picker, 2);
			if (canIncrement()) {
				info.addChild(this.picker, 1);
			}
			info.setParent((View) this.picker.getParentForAccessibility());
			info.setEnabled(this.picker.isEnabled());
			info.setScrollable(true);
			if (this.accessibilityFocusedId != -1) {
				info.addAction(64);
			}
			if (this.accessibilityFocusedId == -1) {
				info.addAction(128);
			}
			if (this.picker.isEnabled()) {
				if (this.picker.getWrapSelectorWheel() || this.picker.getValue() < this.picker.getMaxValue()) {
					info.addAction(4096);
				}
				if (this.picker.getWrapSelectorWheel() || this.picker.getValue() > this.picker.getMinValue()) {
					info.addAction(8192);
				}
			}
			return info;
		case 3:
			// The decrement button covers the strip from the top of the view down through the top
			// selection divider.
			return createButtonNodeInfo(3, getPreviousValueText(), this.picker.getScrollX(), this.picker.getScrollY(), this.picker.getScrollX() + (this.picker.getRight() - this.picker.getLeft()), this.picker.mTopSelectionDividerTop + this.picker.mSelectionDividerHeight);
		case 1:
			// The increment button covers the strip from the top edge of the bottom divider to the
			// bottom of the view.
			return createButtonNodeInfo(1, getNextValueText(), this.picker.getScrollX(), (this.picker.mBottomSelectionDividerBottom - this.picker.mSelectionDividerHeight), this.picker.getScrollX() + (this.picker.getRight() - this.picker.getLeft()), this.picker.getScrollY() + (this.picker.getBottom() - this.picker.getTop()));
		case 2:
			// The input node comes from the text view itself and is re-sourced as virtual child 2
			// of the picker, then gets the same focus or clear-focus choice as the buttons.
			AccessibilityNodeInfo info2 = this.picker.mInputText.createAccessibilityNodeInfo();
			info2.setSource(this.picker, 2);
			if (this.accessibilityFocusedId != 2) {
				info2.addAction(64);
			}
			if (this.accessibilityFocusedId == 2) {
				info2.addAction(128);
			}
			return info2;
		default:
			return super.createAccessibilityNodeInfo(i);
		}
	}

	/**
	 * An empty query returns an empty list. The query is lower-cased once here. The host id
	 * searches all three children in top-to-bottom order, a child id searches only itself, and any
	 * other id goes to the base provider.
	 */
	@Override
	public final List findAccessibilityNodeInfosByText(String searchedText, int virtualViewId) {
		if (TextUtils.isEmpty(searchedText)) {
			return Collections.emptyList();
		}
		String searchedLowerText = searchedText.toLowerCase();
		List result = new ArrayList();
		switch (virtualViewId) {
		case -1:
			collectNodesByText(searchedLowerText, 3, result);
			collectNodesByText(searchedLowerText, 2, result);
			collectNodesByText(searchedLowerText, 1, result);
			return result;
		case 3:
		case 2:
		case 1:
			collectNodesByText(searchedLowerText, virtualViewId, result);
			return result;
		default:
			return super.findAccessibilityNodeInfosByText(searchedText, virtualViewId);
		}
	}

	/**
	 * Returns true only when the action changed something. Each focus action checks
	 * accessibilityFocusedId first, so focusing an id that already has focus, or clearing one that
	 * lacks it, returns false.
	 */
	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
		boolean z = false;
		switch (virtualViewId) {
		case -1:
			switch (action) {
			case 64:
				if (this.accessibilityFocusedId != virtualViewId) {
					this.accessibilityFocusedId = virtualViewId;
					// Host focus is passed on to the real view, while accessibilityFocusedId
					// records -1.
					this.picker.performAccessibilityAction(64, null);
					return true;
				}
				break;
			case 128:
				if (this.accessibilityFocusedId == virtualViewId) {
					this.accessibilityFocusedId = Integer.MIN_VALUE;
					this.picker.performAccessibilityAction(128, null);
					return true;
				}
				break;
			case 4096:
				// Scroll actions repeat the range check used when the node offered them, so
				// scrolling past the end of a non-wrapping range returns false.
				if (this.picker.isEnabled() && (this.picker.getWrapSelectorWheel() || this.picker.getValue() < this.picker.getMaxValue())) {
					this.picker.changeValueByOne(true);
					return true;
				}
				break;
			case 8192:
				if (this.picker.isEnabled() && (this.picker.getWrapSelectorWheel() || this.picker.getValue() > this.picker.getMinValue())) {
					this.picker.changeValueByOne(false);
					return true;
				}
				break;
			default:
				return super.performAction(virtualViewId, action, arguments);
			}
			return false;
		case 3:
			// For id 3 this is always false, so a click steps the value down; the id 1 branch gets
			// true and steps it up.
			z = virtualViewId == 1;
			switch (action) {
			case 16:
				if (this.picker.isEnabled()) {
					this.picker.changeValueByOne(z);
					// After the value step, a click event (type 1) is reported for this button.
					sendAccessibilityEvent(virtualViewId, 1);
					return true;
				}
				break;
			case 64:
				if (this.accessibilityFocusedId != virtualViewId) {
					this.accessibilityFocusedId = virtualViewId;
					// Event type 32768 reports the gained focus, and only the top strip, down to
					// mTopSelectionDividerTop, is invalidated.
					sendAccessibilityEvent(virtualViewId, 32768);
					this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.mTopSelectionDividerTop);
					return true;
				}
				break;
			case 128:
				if (this.accessibilityFocusedId == virtualViewId) {
					this.accessibilityFocusedId = Integer.MIN_VALUE;
					// Event type 65536 reports that focus was cleared.
					sendAccessibilityEvent(virtualViewId, 65536);
					this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.mTopSelectionDividerTop);
					return true;
				}
				break;
			}
			return false;
		case 1:
			z = virtualViewId == 1;
			switch (action) {
			case 16:
				if (this.picker.isEnabled()) {
					this.picker.changeValueByOne(z);
					sendAccessibilityEvent(virtualViewId, 1);
					return true;
				}
				break;
			case 64:
				if (this.accessibilityFocusedId != virtualViewId) {
					this.accessibilityFocusedId = virtualViewId;
					sendAccessibilityEvent(virtualViewId, 32768);
					// Same as the decrement branch, except that the invalidated strip runs from
					// mBottomSelectionDividerBottom to the bottom.
					this.picker.invalidate(0, this.picker.mBottomSelectionDividerBottom, this.picker.getRight(), this.picker.getBottom());
					return true;
				}
				break;
			case 128:
				if (this.accessibilityFocusedId == virtualViewId) {
					this.accessibilityFocusedId = Integer.MIN_VALUE;
					sendAccessibilityEvent(virtualViewId, 65536);
					this.picker.invalidate(0, this.picker.mBottomSelectionDividerBottom, this.picker.getRight(), this.picker.getBottom());
					return true;
				}
				break;
			}
			return false;
		case 2:
			switch (action) {
			case 1:
				// Input focus (action 1) succeeds only when the picker is enabled, the field is
				// not already focused and requestFocus agrees.
				return this.picker.isEnabled() && !this.picker.mInputText.isFocused() && this.picker.mInputText.requestFocus();
			case 2:
				if (this.picker.isEnabled() && this.picker.mInputText.isFocused()) {
					this.picker.mInputText.clearFocus();
					return true;
				}
				break;
			case 16:
				if (this.picker.isEnabled()) {
					// A click on the input field opens the soft keyboard.
					this.picker.showSoftInput();
					return true;
				}
				break;
			case 64:
				if (this.accessibilityFocusedId != virtualViewId) {
					this.accessibilityFocusedId = virtualViewId;
					sendAccessibilityEvent(virtualViewId, 32768);
					this.picker.mInputText.invalidate();
					return true;
				}
				break;
			case 128:
				if (this.accessibilityFocusedId == virtualViewId) {
					this.accessibilityFocusedId = Integer.MIN_VALUE;
					sendAccessibilityEvent(virtualViewId, 65536);
					this.picker.mInputText.invalidate();
					return true;
				}
				break;
			default:
				// Any other action on the input field is passed straight to the text view.
				return this.picker.mInputText.performAccessibilityAction(action, arguments);
			}
			return false;
		default:
			return super.performAction(virtualViewId, action, arguments);
		}
	}
}
