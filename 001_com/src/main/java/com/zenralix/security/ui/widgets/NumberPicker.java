package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenralix.security.R;

/**
 * A value picker: an increment button above an editable value above a decrement button. Taps step
 * by one, a long press repeats the step, and typed text is checked against the range (or the
 * displayed values) when the field loses focus. Values wrap around when the wheel wraps.
 */
public class NumberPicker extends LinearLayout {
	static final char[] DIGIT_CHARACTERS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	private static final long DEFAULT_LONG_PRESS_UPDATE_INTERVAL = 300L;

	EditText mInputText;
	private final ImageButton mIncrementButton;
	private final ImageButton mDecrementButton;
	String[] mDisplayedValues;
	int mMinValue;
	int mMaxValue;
	int mValue;
	boolean mWrapSelectorWheel;
	boolean mIngonreMoveEvents;
	long mLongPressUpdateInterval = DEFAULT_LONG_PRESS_UPDATE_INTERVAL;
	boolean mIncrementVirtualButtonPressed;
	boolean mDecrementVirtualButtonPressed;
	int mTopSelectionDividerTop;
	int mBottomSelectionDividerBottom;
	int mSelectionDividerHeight = 2;
	private ValueCallback mOnValueChangeListener;
	private ValueFormatter mFormatter;
	private ChangeValueRunnable mChangeCurrentByOneFromLongPressCommand;
	private SelectionSetter mSetSelectionCommand;
	private final AccessibilityHelper mAccessibilityHelper;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		NumberPickerIncrementListener clickListener = new NumberPickerIncrementListener(this);
		NumberPickerLongClickListener longClickListener = new NumberPickerLongClickListener(this);

		mIncrementButton = new ImageButton(context);
		mIncrementButton.setId(R.id.np_increment);
		mIncrementButton.setImageResource(android.R.drawable.arrow_up_float);
		mIncrementButton.setOnClickListener(clickListener);
		mIncrementButton.setOnLongClickListener(longClickListener);
		mIncrementButton.setOnTouchListener(new NumberPickerReleaseListener(this));

		mInputText = new EditText(context);
		mInputText.setId(R.id.np_input);
		mInputText.setGravity(Gravity.CENTER);
		mInputText.setSingleLine(true);
		mInputText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		mInputText.setFilters(new android.text.InputFilter[] { new NumberPickerKeyListener(this) });
		mInputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));

		mDecrementButton = new ImageButton(context);
		mDecrementButton.setId(R.id.np_decrement);
		mDecrementButton.setImageResource(android.R.drawable.arrow_down_float);
		mDecrementButton.setOnClickListener(clickListener);
		mDecrementButton.setOnLongClickListener(longClickListener);
		mDecrementButton.setOnTouchListener(new NumberPickerReleaseListener(this));

		addView(mIncrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mInputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mDecrementButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mAccessibilityHelper = new AccessibilityHelper(this, (byte) 0);
		updateInputTextView();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		mTopSelectionDividerTop = mInputText.getTop() - mSelectionDividerHeight;
		mBottomSelectionDividerBottom = mInputText.getBottom() + mSelectionDividerHeight;
	}

	public void setOnValueChangedListener(ValueCallback listener) {
		mOnValueChangeListener = listener;
	}

	public void setFormatter(ValueFormatter formatter) {
		mFormatter = formatter;
		updateInputTextView();
	}

	public int getValue() {
		return mValue;
	}

	public int getMinValue() {
		return mMinValue;
	}

	public int getMaxValue() {
		return mMaxValue;
	}

	public void setValue(int value) {
		setValueInternal(value, false);
	}

	public void setMinValue(int minValue) {
		mMinValue = minValue;
		if (mValue < minValue) {
			mValue = minValue;
		}
		mWrapSelectorWheel = mMaxValue - mMinValue > 2;
		updateInputTextView();
	}

	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		if (mValue > maxValue) {
			mValue = maxValue;
		}
		mWrapSelectorWheel = mMaxValue - mMinValue > 2;
		updateInputTextView();
	}

	public boolean getWrapSelectorWheel() {
		return mWrapSelectorWheel;
	}

	public void setWrapSelectorWheel(boolean wrap) {
		mWrapSelectorWheel = wrap;
	}

	public void setDisplayedValues(String[] values) {
		mDisplayedValues = values;
		updateInputTextView();
	}

	public void setOnLongPressUpdateInterval(long interval) {
		mLongPressUpdateInterval = interval;
	}

	/**
	 * Outside the range the value wraps when the wheel wraps, else it is clamped.
	 */
	private void setValueInternal(int current, boolean notifyChange) {
		if (mValue == current) {
			updateInputTextView();
			return;
		}
		if (mWrapSelectorWheel) {
			current = getWrappedSelectorIndex(current);
		} else {
			current = Math.max(current, mMinValue);
			current = Math.min(current, mMaxValue);
		}
		int previous = mValue;
		mValue = current;
		updateInputTextView();
		if (notifyChange && mOnValueChangeListener != null) {
			mOnValueChangeListener.onValueChanged(previous, mValue);
		}
		invalidate();
	}

	void changeValueByOne(boolean increment) {
		hideSoftInput();
		validateInputTextView(mInputText);
		if (!mWrapSelectorWheel && (increment ? mValue >= mMaxValue : mValue <= mMinValue)) {
			return;
		}
		setValueInternal(increment ? mValue + 1 : mValue - 1, true);
		mAccessibilityHelper.dispatchAccessibilityEvent(increment ? 1 : 3, 4);
	}

	int getWrappedSelectorIndex(int selectorIndex) {
		if (selectorIndex > mMaxValue) {
			return mMinValue + (selectorIndex - mMaxValue) % (mMaxValue - mMinValue) - 1;
		}
		if (selectorIndex < mMinValue) {
			return mMaxValue - (mMinValue - selectorIndex) % (mMaxValue - mMinValue) + 1;
		}
		return selectorIndex;
	}

	String formatNumber(int value) {
		return mFormatter != null ? mFormatter.format(value) : String.valueOf(value);
	}

	private void updateInputTextView() {
		String text = mDisplayedValues == null ? formatNumber(mValue)
				: mDisplayedValues[mValue - mMinValue];
		if (!TextUtils.isEmpty(text) && !text.equals(mInputText.getText().toString())) {
			mInputText.setText(text);
		}
	}

	/**
	 * Position of the text among the displayed values (or its number); mMinValue when it matches
	 * nothing.
	 */
	int getSelectedPos(String value) {
		if (mDisplayedValues == null) {
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return mMinValue;
			}
		}
		for (int i = 0; i < mDisplayedValues.length; i++) {
			value = value.toLowerCase();
			if (mDisplayedValues[i].toLowerCase().startsWith(value)) {
				return mMinValue + i;
			}
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return mMinValue;
		}
	}

	void validateInputTextView(View v) {
		String str = String.valueOf(((EditText) v).getText());
		if (TextUtils.isEmpty(str)) {
			updateInputTextView();
		} else {
			setValueInternal(getSelectedPos(str), true);
		}
	}

	void postChangeCurrentByOneFromLongPress(boolean increment, long delayMillis) {
		if (mChangeCurrentByOneFromLongPressCommand == null) {
			mChangeCurrentByOneFromLongPressCommand = new ChangeValueRunnable(this);
		} else {
			removeCallbacks(mChangeCurrentByOneFromLongPressCommand);
		}
		mChangeCurrentByOneFromLongPressCommand.increment = increment;
		postDelayed(mChangeCurrentByOneFromLongPressCommand, delayMillis);
	}

	/**
	 * Ends a long-press repeat: the button was let go.
	 */
	void removeChangeCurrentByOneFromLongPress() {
		if (mChangeCurrentByOneFromLongPressCommand != null) {
			removeCallbacks(mChangeCurrentByOneFromLongPressCommand);
		}
	}

	void postSetSelectionCommand(int selectionStart, int selectionEnd) {
		if (mSetSelectionCommand == null) {
			mSetSelectionCommand = new SelectionSetter(this);
		} else {
			removeCallbacks(mSetSelectionCommand);
		}
		mSetSelectionCommand.selectionStart = selectionStart;
		mSetSelectionCommand.selectionEnd = selectionEnd;
		post(mSetSelectionCommand);
	}

	void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			mInputText.setVisibility(View.VISIBLE);
			mInputText.requestFocus();
			imm.showSoftInput(mInputText, 0);
		}
	}

	void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive(mInputText)) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mChangeCurrentByOneFromLongPressCommand != null) {
			removeCallbacks(mChangeCurrentByOneFromLongPressCommand);
		}
		if (mSetSelectionCommand != null) {
			removeCallbacks(mSetSelectionCommand);
		}
	}
}
