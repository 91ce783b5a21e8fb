/*
 * Clears the exception's mode setting and redraws the editor's exception view so the removed
 * setting disappears at once.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ClearExceptionClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	ClearExceptionClickListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(View v) {
		extraEditor.exception.clearMode();
		extraEditor.refreshExceptionView();
	}
}
