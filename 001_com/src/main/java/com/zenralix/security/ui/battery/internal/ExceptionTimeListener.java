/*
 * Writes a chosen start or end time into the editor's exception and rewrites the list item's top
 * line from both stored times.
 */
package com.zenralix.security.ui.battery.internal;

import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.TimePeriodListener;

final class ExceptionTimeListener implements TimePeriodListener {

	final TriggerExtraEditorView extraEditor;
	private final ListItemEx listItem;

	ExceptionTimeListener(TriggerExtraEditorView v, ListItemEx ex) {
		extraEditor = v;
		listItem = ex;
	}

	public final void onStartTimeChanged(long time) {
		// The label is built from values read back from the exception, not from the new time
		// alone, so it shows the whole period.
		extraEditor.exception.setStartTime(time);
		listItem.setTopLineText(TriggerExtraEditorView.getExceptionTimePeriod(extraEditor.exception.getStartTime(),
				extraEditor.exception.getEndTime()));
	}

	public final void onEndTimeChanged(long time) {
		extraEditor.exception.setEndTime(time);
		listItem.setTopLineText(TriggerExtraEditorView.getExceptionTimePeriod(extraEditor.exception.getStartTime(),
				extraEditor.exception.getEndTime()));
	}
}
