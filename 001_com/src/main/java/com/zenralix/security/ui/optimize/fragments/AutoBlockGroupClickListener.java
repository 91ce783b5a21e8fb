/*
 * Click listener that the auto-block adapter attaches to each group header view; it keeps a
 * reference to that adapter, and its onClick body is empty.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.view.View.OnClickListener;

final class AutoBlockGroupClickListener implements OnClickListener
{
	final AutoBlockExpandableAdapter parent;

	AutoBlockGroupClickListener(AutoBlockExpandableAdapter adapter) {
		this.parent = adapter;
	}

	@Override
	public final void onClick(View view) {
	}
}
