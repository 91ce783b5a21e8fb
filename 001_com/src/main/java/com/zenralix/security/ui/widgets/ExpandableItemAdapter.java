package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenralix.security.ui.widgets.slideexpandlistview.AbstractSlideExpandableListAdapter;

/**
 * Wraps a list adapter so that a tap on a row's toggle view slides open that row's content view
 * (and closes the one open before).
 */
public class ExpandableItemAdapter extends AbstractSlideExpandableListAdapter {
	final Context context;
	final ListView listView;
	private final int toggleViewId;
	private final int contentViewId;

	public ExpandableItemAdapter(Context context, BaseAdapter adapter, ListView listView,
			int toggleViewId, int contentViewId) {
		super(adapter);
		this.context = context;
		this.listView = listView;
		this.toggleViewId = toggleViewId;
		this.contentViewId = contentViewId;
	}

	@Override
	public View[] findToggleViews(View view) {
		return new View[] { view.findViewById(toggleViewId) };
	}

	@Override
	public View findContentView(View view) {
		return view.findViewById(contentViewId);
	}
}
