/*
 * Keeps a child spinner in step with a parent spinner. When the parent selection changes, the
 * child's items are rebuilt from the keys of the map stored under the parent's label, headed by
 * the owner's list title.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.List;

final class LinkedSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BlackWhiteListFragment owner;
	private final List items;
	private final HashMap childrenMap;
	private final Spinner parentSpinner;
	private final ArrayAdapter itemAdapter;
	private final Spinner childSpinner;
	private final String initialValue;
	/**
	 * True until the first selection, which restores initialValue instead of resetting the child
	 * to the title.
	 */
	private boolean initialSelection;

	LinkedSpinnerListener(BlackWhiteListFragment owner, List list,
			HashMap branchMap, Spinner parent, ArrayAdapter adapter,
			Spinner child, String value) {
		this.owner = owner;
		this.items = list;
		this.childrenMap = branchMap;
		this.parentSpinner = parent;
		this.itemAdapter = adapter;
		this.childSpinner = child;
		this.initialValue = value;
		this.initialSelection = true;
	}

	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		items.clear();
		// Every parent label must be a key of childrenMap whose value is a HashMap.
		items.addAll(((HashMap) childrenMap.get(parentSpinner
				.getSelectedItem().toString())).keySet());
		// A single child offers no choice, so it is dropped: keys {A} give [title], while keys {A,
		// B} give [title, A, B].
		if (items.size() == 1) {
			items.clear();
		}
		items.add(0, owner.listTitle);
		itemAdapter.notifyDataSetChanged();
		if (initialSelection) {
			childSpinner.setSelection(items.indexOf(initialValue));
			initialSelection = false;
		} else {
			childSpinner.setSelection(0);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		parentSpinner.setSelection(0);
	}
};
