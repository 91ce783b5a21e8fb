/*
 * Forwards a click on its view to the owning editor, which opens the dialog for adding more
 * exceptions.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class AddMoreClickListener implements View.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	AddMoreClickListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(View v) {
		extraEditor.showAddMoreExceptionDialog();
	}
}
