/*
 * Keeps a shared selection set in step with a multi-choice dialog: checking the entry at a
 * position adds the string at that index of items, and unchecking removes it.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnMultiChoiceClickListener;

import java.util.HashSet;
import java.util.List;

final class ContactMultiChoiceListener implements OnMultiChoiceClickListener
{
	final ChooseInsertFromActivity activity;
	private final HashSet selectedItems;
	private final List items;
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		// Because it is a set, equal strings at two positions share one entry, so unchecking
		// either one removes it.
		if (isChecked)
			selectedItems.add((String)items.get(which));
		else
			selectedItems.remove(items.get(which));
	}
	
	ContactMultiChoiceListener(ChooseInsertFromActivity activity, HashSet selectedItems, List items)
	{
		this.activity = activity;
		this.selectedItems = selectedItems;
		this.items = items;
	}
}
