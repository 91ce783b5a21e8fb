/*
 * Removes one exception rule and its package from the checked apps, then redraws the exception
 * view.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class RemoveExceptionClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;
	private final int position;
	private final String packageName;

	RemoveExceptionClickListener(TriggerExtraEditorView v, int pos, String pkg) {
		extraEditor = v;
		position = pos;
		packageName = pkg;
	}

	public final void onClick(View v) {
		// position and packageName are captured when the listener is made; the redraw follows both
		// removals.
		extraEditor.exception.removeRule(position);
		extraEditor.usrCheckedApks.remove(packageName);
		extraEditor.refreshExceptionView();
	}
}
