/*
 * Reports the start time in milliseconds on each start-hour change, as hour*3600000 +
 * minute*60000; hour 9 and minute 15 give 33,300,000.
 */
package com.zenralix.security.ui.widgets;

final class StartHourChangeListener implements ValueCallback
{
	StartHourChangeListener(TimePeriodEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onValueChanged(int oldVal, int newVal)
	{
		if (editor.listener != null)
			editor.listener.onStartTimeChanged((3600000L * editor.startHour.getValue() + 60000L
					* editor.startMinute.getValue()));
	}

	final TimePeriodEditor editor;
}
