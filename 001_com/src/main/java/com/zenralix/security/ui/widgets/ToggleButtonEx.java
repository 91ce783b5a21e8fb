package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * A toggle drawn as a checkable image with a label beside it. A tap flips it, and the
 * OnCheckedChangeListener hears of each change (with a button that mirrors the state).
 */
public class ToggleButtonEx extends LinearLayout implements Checkable, View.OnClickListener {
	static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private final CheckableImageView imageView;
	private final TextView textView;
	private final CompoundButton stateButton;
	private boolean checked;
	private CompoundButton.OnCheckedChangeListener listener;

	public ToggleButtonEx(Context context) {
		this(context, null);
	}

	public ToggleButtonEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		imageView = new CheckableImageView(context);
		textView = new TextView(context);
		stateButton = new ToggleButton(context);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		super.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		toggle();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean z) {
		if (checked == z) {
			return;
		}
		checked = z;
		imageView.setChecked(z);
		stateButton.setChecked(z);
		refreshDrawableState();
		if (listener != null) {
			listener.onCheckedChanged(stateButton, z);
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
		listener = l;
	}

	public void setText(int resId) {
		textView.setText(resId);
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setButtonDrawable(int resId) {
		imageView.setImageResource(resId);
	}

	public void setButtonDrawableLevel(int level) {
		imageView.setImageLevel(level);
	}
}
