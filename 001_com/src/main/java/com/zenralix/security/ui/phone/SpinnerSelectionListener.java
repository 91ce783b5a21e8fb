/*
 * Keeps a spinner in ChooseInsertFromActivity from staying without a selection. Picking an item
 * does nothing, and losing the selection sets it back to the first entry.
 */
package com.zenralix.security.ui.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

final class SpinnerSelectionListener implements OnItemSelectedListener
{
	final ChooseInsertFromActivity activity;
	private final Spinner spinner;
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
	}
	
	@Override
	public void onNothingSelected(AdapterView parent)
	{
		// Selecting position 0 means getSelectedItem still returns an entry afterwards, as long as
		// the adapter is not empty.
		spinner.setSelection(0);
	}
	
	SpinnerSelectionListener(ChooseInsertFromActivity activity, Spinner spinner)
	{
		this.activity = activity;
		this.spinner = spinner;
	}
}
