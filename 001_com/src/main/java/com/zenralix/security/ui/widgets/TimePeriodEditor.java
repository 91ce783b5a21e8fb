package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits a time period of one day: start hour and minute, then end hour and minute. Each change is
 * reported to the TimePeriodListener in milliseconds from midnight.
 */
public class TimePeriodEditor extends LinearLayout {
	NumberPicker startHour;
	NumberPicker startMinute;
	NumberPicker endHour;
	NumberPicker endMinute;
	TimePeriodListener listener;

	public TimePeriodEditor(Context context) {
		this(context, null);
	}

	public TimePeriodEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		startHour = addPicker(context, 23);
		addSeparator(context, ":");
		startMinute = addPicker(context, 59);
		addSeparator(context, "-");
		endHour = addPicker(context, 23);
		addSeparator(context, ":");
		endMinute = addPicker(context, 59);
		startHour.setOnValueChangedListener(new StartHourChangeListener(this));
		startMinute.setOnValueChangedListener(new StartMinuteChangeListener(this));
		endHour.setOnValueChangedListener(new EndHourChangeListener(this));
		endMinute.setOnValueChangedListener(new EndMinuteChangeListener(this));
	}

	private NumberPicker addPicker(Context context, int max) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		return picker;
	}

	private void addSeparator(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Times are milliseconds from midnight, e.g. 30,600,000 is 8:30.
	 */
	public void setValue(long start, long end) {
		startHour.setValue((int) (start / 3600000L));
		startMinute.setValue((int) (start % 3600000L / 60000L));
		endHour.setValue((int) (end / 3600000L));
		endMinute.setValue((int) (end % 3600000L / 60000L));
	}

	public void setOnValueChangedListener(TimePeriodListener l) {
		listener = l;
	}
}
