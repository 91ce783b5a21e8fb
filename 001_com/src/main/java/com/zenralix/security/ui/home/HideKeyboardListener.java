package com.zenralix.security.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Closes the soft keyboard of the new-backup dialog's name field.
 */
class HideKeyboardListener implements DialogInterface.OnClickListener {
	final BackupActivity activity;
	final TextView inputBox;
	final TextView textView;

	HideKeyboardListener(BackupActivity backupActivity, TextView inputBox, TextView textView) {
		this.activity = backupActivity;
		this.inputBox = inputBox;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
		}
	}
}
