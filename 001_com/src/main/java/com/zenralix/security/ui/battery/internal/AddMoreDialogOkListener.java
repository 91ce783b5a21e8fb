/*
 * Handles a press in the add-more dialog by calling the editor's finishAddMoreException, whatever
 * button index is passed.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;

final class AddMoreDialogOkListener implements DialogInterface.OnClickListener {

	final TriggerExtraEditorView extraEditor;

	AddMoreDialogOkListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onClick(DialogInterface dialog, int which) {
		extraEditor.finishAddMoreException();
	}
}
