/*
 * Expands or collapses a scan result group when its row content is tapped. ResultListAdapter
 * stores the group position as the row tag and attaches this listener on each bind.
 */
package com.zenralix.security.ui.antivirus;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;

final class ResultClickListener implements OnClickListener {

	final ResultListAdapter adapter;

	ResultClickListener(ResultListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		int position = ((Integer) view.getTag()).intValue();

		ExpandableListView resultList = (ExpandableListView) this.adapter.activity.resultList
				.getListView();
		if (resultList.isGroupExpanded(position)) {
			resultList.collapseGroup(position);
		} else {
			resultList.expandGroup(position);
		}
	}
}
