/*
 * Reports the end time in milliseconds on each end-hour change, reading the editor's end hour and
 * minute; 7 and 30 give 27,000,000.
 */
package com.zenralix.security.ui.widgets;

final class EndHourChangeListener implements ValueCallback
{

	EndHourChangeListener(TimePeriodEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onValueChanged(int oldVal, int newVal)
	{

		if (editor.listener != null)
			editor.listener.onEndTimeChanged((3600000L * editor.endHour.getValue() + 60000L
					* editor.endMinute.getValue()));
	}

	final TimePeriodEditor editor;
}
