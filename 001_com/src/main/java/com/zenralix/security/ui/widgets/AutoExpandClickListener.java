package com.zenralix.security.ui.widgets;

import android.view.View;

/**
 * A tap on the text row opens or closes the row's expand view while auto expand is on.
 */
final class AutoExpandClickListener implements View.OnClickListener {
	final ListItemEx item;

	AutoExpandClickListener(ListItemEx listItemEx) {
		item = listItemEx;
	}

	@Override
	public final void onClick(View view) {
		if (item.views.hasButton) {
			item.toggleExpandView();
		}
	}
}
