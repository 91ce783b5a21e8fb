/*
 * Action item whose button background and title colour are chosen by an integer state from 0 to 3.
 * Checking it selects state 3 and unchecking selects state 0, and the field starts at 3. Setting
 * an icon also makes the icon view visible.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.drawable.Drawable;

public final class StateIndicatorView extends ActionItem {
	final BaseWidget owner;
	private int state = 3;

	@Override
	protected final int getLayoutResource() {
		return 2130903184;
	}

	protected StateIndicatorView(BaseWidget baseWidget) {
		super(baseWidget);
		this.owner = baseWidget;
	}

	@Override
	public final ActionItem setIcon(Drawable drawable) {
		makeVisible();
		return super.setIcon(drawable);
	}

	@Override
	public final ActionItem setIcon(int i) {
		makeVisible();
		return super.setIcon(i);
	}

	private void makeVisible() {
		// 0 is View.VISIBLE.
		this.iconView.setVisibility(0);
	}

	@Override
	public final void setChecked(boolean z) {
		super.setChecked(z);
		if (z) {
			setState(3);
		} else {
			setState(0);
		}
	}

	/**
	 * The value is stored even when it lies outside 0 to 3, but then nothing is redrawn.
	 */
	public final void setState(int value) {
		this.state = value;
		switch (value) {
		case 0:
			this.buttonView.setBackgroundResource(2130837604);
			this.titleView.setTextColor(-7237231);
			return;
		case 1:
			this.buttonView.setBackgroundResource(2130837607);
			this.titleView.setTextColor(-1);
			return;
		case 2:
			this.buttonView.setBackgroundResource(2130837616);
			this.titleView.setTextColor(-1);
			return;
		case 3:
			this.buttonView.setBackgroundResource(2130837597);
			this.titleView.setTextColor(-1);
			return;
		default:
			return;
		}
	}

	public final int getState() {
		return this.state;
	}
}
