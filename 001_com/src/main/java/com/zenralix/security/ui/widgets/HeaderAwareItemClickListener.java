package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

/**
 * Dispatches clicks to the underlying ExpandableListBase, unwrapping it when headers or footers
 * wrap the adapter.
 */
public abstract class HeaderAwareItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		ExpandableListBase adapter;
		// Unwrap the adapter when the list has header or footer views
		if (adapterView.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
			adapter = (ExpandableListBase) ((HeaderViewListAdapter) adapterView.getAdapter()).getWrappedAdapter();
			position -= ((HeaderViewListAdapter) adapterView.getAdapter()).getHeadersCount();
			if (position < 0) {
				// Header rows have no item in the wrapped adapter
				return;
			}
		} else {
			adapter = (ExpandableListBase) adapterView.getAdapter();
		}
		adapter.getItemType(position);
		// Rows whose item position is -1 do not trigger onItemViewClicked.
		if (adapter.getItemPosition(position) != -1) {
			onItemViewClicked(view);
		}
	}

	public abstract void onItemViewClicked(View view);
}
