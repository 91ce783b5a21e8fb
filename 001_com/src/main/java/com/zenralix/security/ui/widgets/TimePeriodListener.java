/*
 * Receives the editor's start and end times, each in milliseconds.
 */
package com.zenralix.security.ui.widgets;

public interface TimePeriodListener
{
	void onStartTimeChanged(long time);

	void onEndTimeChanged(long time);
}
