/*
 * Drives the pressed highlight of the picker's two virtual buttons through delayed posts on the
 * picker. buttonId 1 is the increment strip at the bottom and 2 is the decrement strip at the top.
 * Callers start it with postTapPress or startAutoRepeat; each first calls reset, so at most one
 * run of this object is pending and earlier pressed flags are cleared.
 */
package com.zenralix.security.ui.widgets;

import android.view.ViewConfiguration;

final class RepeatPressRunnable implements Runnable {
	private final int incrementButton = 1;
	private final int decrementButton = 2;
	private int pressMode;
	private int buttonId;

	final NumberPicker picker;

	RepeatPressRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	/**
	 * Clears the mode and button, drops pending runs, and redraws only the strips whose pressed
	 * flag was set.
	 */
	public final void reset() {
		this.pressMode = 0;
		this.buttonId = 0;
		this.picker.removeCallbacks(this);
		if (this.picker.mIncrementVirtualButtonPressed) {
			this.picker.mIncrementVirtualButtonPressed = false;
			this.picker.invalidate(0, this.picker.mBottomSelectionDividerBottom, this.picker.getRight(), this.picker.getBottom());
		}
		if (this.picker.mDecrementVirtualButtonPressed) {
			this.picker.mDecrementVirtualButtonPressed = false;
			this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.mTopSelectionDividerTop);
		}
	}

	/**
	 * Marks the button pressed only after the tap timeout, so a reset before then means the button
	 * is never shown as pressed.
	 */
	public final void postTapPress(int button) {
		reset();
		this.pressMode = 1;
		this.buttonId = button;
		this.picker.postDelayed(this, (long) ViewConfiguration.getTapTimeout());
	}

	public final void startAutoRepeat(int button) {
		reset();
		this.pressMode = 2;
		this.buttonId = button;
		this.picker.post(this);
	}

	@Override
	public final void run() {
		boolean z = true;
		switch (this.pressMode) {
		case 1:
			switch (this.buttonId) {
			case 1:
				this.picker.mIncrementVirtualButtonPressed = true;
				this.picker.invalidate(0, this.picker.mBottomSelectionDividerBottom, this.picker.getRight(), this.picker.getBottom());
				return;
			case 2:
				this.picker.mDecrementVirtualButtonPressed = true;
				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.mTopSelectionDividerTop);
				return;
			default:
				return;
			}
		// Mode 2 flashes the button once. The first run sets the flag and reposts after the
		// pressed-state duration; the second run finds the flag set, clears it and does not
		// repost.
		case 2:
			switch (this.buttonId) {
			case 1:
				if (!this.picker.mIncrementVirtualButtonPressed) {
					this.picker.postDelayed(this, (long) ViewConfiguration.getPressedStateDuration());
				}
				if (this.picker.mIncrementVirtualButtonPressed) {
					z = false;
				}
				this.picker.mIncrementVirtualButtonPressed = z;
				this.picker.invalidate(0, this.picker.mBottomSelectionDividerBottom, this.picker.getRight(), this.picker.getBottom());
				return;
			case 2:
				if (!this.picker.mDecrementVirtualButtonPressed) {
					this.picker.postDelayed(this, (long) ViewConfiguration.getPressedStateDuration());
				}
				if (this.picker.mDecrementVirtualButtonPressed) {
					z = false;
				}
				this.picker.mDecrementVirtualButtonPressed = z;
				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.mTopSelectionDividerTop);
				return;
			default:
				return;
			}
		default:
			return;
		}
	}
}
