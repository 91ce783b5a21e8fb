/*
 * Reports a picked row to params.itemClickListener, then dismisses the dialog unless
 * keepOpenOnChoice is set.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AlertParams params;
	private final AlertController controller;

	SingleChoiceClickListener(AlertParams alertparams,
			AlertController alertcontroller) {
		params = alertparams;
		controller = alertcontroller;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int pos, long id) {
		// The listener runs before dismiss, so it still sees the dialog open.
		params.itemClickListener.onClick(controller.dialogInterface, pos);
		if (!params.keepOpenOnChoice)
			controller.dialogInterface.dismiss();
	}
}
