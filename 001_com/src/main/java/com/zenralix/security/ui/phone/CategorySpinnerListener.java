/*
 * Rebuilds the sub-category list each time a category is picked in the first spinner. The selected
 * category's name is looked up in a map of maps, and the inner map's keys become the new
 * sub-category items. The shared list is refilled, the adapter is notified, and the second spinner
 * is reset to its first row.
 */
package com.zenralix.security.ui.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.List;

final class CategorySpinnerListener implements OnItemSelectedListener {
    CategorySpinnerListener(ChooseInsertFromActivity activity, List items, HashMap categoryMap, Spinner categorySpinner, ArrayAdapter adapter, Spinner subCategorySpinner) {
        super();
        this.activity = activity;
        this.items = items;
        this.categoryMap = categoryMap;
        this.categorySpinner = categorySpinner;
        this.adapter = adapter;
        this.subCategorySpinner = subCategorySpinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int which, long id) {
        items.clear();
        // The selected category's value is cast to a HashMap, and only its keys are used as the
        // sub-category entries, in HashMap iteration order.
        items.addAll(((HashMap) categoryMap.get(categorySpinner.getSelectedItem().toString())).keySet());
        // A category with exactly one key shows no choices: keys {A} give [title], while keys {A,
        // B} give [title, A, B].
        if (items.size() == 1) {
            items.clear();
        }
        // The activity's title always sits at index 0, so selection 0 on the sub-category spinner
        // means no real choice yet.
        items.add(0, activity.insertTitle);
        adapter.notifyDataSetChanged();
        subCategorySpinner.setSelection(0);
    }

    /**
     * Falls back to the first category rather than leaving the spinner empty.
     */
    public final void onNothingSelected(AdapterView parent) {
        categorySpinner.setSelection(0);
    }

    final ChooseInsertFromActivity activity;
    private final List items;
    private final HashMap categoryMap;
    private final Spinner categorySpinner;
    private final ArrayAdapter adapter;
    private final Spinner subCategorySpinner;
}
