/*
 * Routes a tap on the title bar's back button to the owning activity's onBackPressed, as if the
 * system back key were pressed.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class BackButtonListener implements android.view.View.OnClickListener {
	final TitleBarWidget owner;

	BackButtonListener(TitleBarWidget titlebarwidget) {
		owner = titlebarwidget;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
