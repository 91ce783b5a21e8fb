/*
 * Routes cancelling the add-more dialog to the editor's finishAddMoreException, the same call the
 * OK listener makes, so both ways out end alike.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.DialogInterface;

final class AddMoreDialogCancelListener implements DialogInterface.OnCancelListener {

	final TriggerExtraEditorView extraEditor;

	AddMoreDialogCancelListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onCancel(DialogInterface dialog) {
		extraEditor.finishAddMoreException();
	}
}
