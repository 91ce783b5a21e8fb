/*
 * Clears the exception's type setting and redraws the exception view; only the type is cleared
 * here.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ResetExceptionClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	ResetExceptionClickListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(View v) {
		extraEditor.exception.clearType();
		extraEditor.refreshExceptionView();
	}
}
