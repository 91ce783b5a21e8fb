package com.zenralix.security.ui.widgets;

final class StartMinuteChangeListener implements ValueCallback
{
	StartMinuteChangeListener(TimePeriodEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onValueChanged(int oldVal, int newVal)
	{
		final int minValue = editor.startMinute.getMinValue();
		final int maxValue = editor.startMinute.getMaxValue();

		// A wrap between the ends of the minute range also moves the start hour. Every change then
		// reports the start time.
		if (oldVal == maxValue && newVal == minValue)
		{
			// Next Hour
			editor.startHour.setValue(editor.startHour.getValue() + 1);
		}
		else if (oldVal == minValue && newVal == maxValue)
		{
			// Prev Hour
			editor.startHour.setValue(editor.startHour.getValue() - 1);
		}
		// Time in ms is hour × 3,600,000 + minute × 60,000, e.g. 8:30 gives 30,600,000.
		if (editor.listener != null)
			editor.listener.onStartTimeChanged((3600000L * editor.startHour.getValue() + 60000L
					* editor.startMinute.getValue()));
	}

	final TimePeriodEditor editor;
}
