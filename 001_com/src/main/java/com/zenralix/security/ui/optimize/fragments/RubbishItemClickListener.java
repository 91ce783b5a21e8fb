/*
 * Reacts to a row tap by updating the owner's bottom bar, then redrawing rows, whose checkboxes
 * read the ListView's checked positions.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class RubbishItemClickListener implements OnItemClickListener
{
	final AbstractRubbishView owner;

	RubbishItemClickListener(AbstractRubbishView view) {
		this.owner = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.owner.updateBottomBar();
		this.owner.listAdapter.notifyDataSetChanged();
	}
}
