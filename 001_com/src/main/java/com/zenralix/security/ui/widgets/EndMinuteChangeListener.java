package com.zenralix.security.ui.widgets;

final class EndMinuteChangeListener implements ValueCallback
{

	EndMinuteChangeListener(TimePeriodEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onValueChanged(int oldVal, int newVal)
	{
		final int minValue = editor.endMinute.getMinValue();
		final int maxValue = editor.endMinute.getMaxValue();

		// A wrap between the ends of the minute range also moves the end hour. Every change then
		// reports the end time.
		if (oldVal == maxValue && newVal == minValue)
		{
			// Next Hour
			editor.endHour.setValue(editor.endHour.getValue() + 1);
		}
		else if (oldVal == minValue && newVal == maxValue)
		{
			// Prev Hour
			editor.endHour.setValue(editor.endHour.getValue() - 1);
		}
		// Time in ms is hour × 3,600,000 + minute × 60,000, e.g. 17:45 gives 63,900,000.
		if (editor.listener != null)
			editor.listener.onEndTimeChanged((3600000L * editor.endHour.getValue() + 60000L
					* editor.endMinute.getValue()));
	}

	final TimePeriodEditor editor;
}
