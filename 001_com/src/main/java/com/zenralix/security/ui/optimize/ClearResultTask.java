/*
 * Runs on the UI thread once a rubbish clear has finished. It removes the checked entries from the
 * owning view, dismisses the loading dialog and shows a toast with the freed total in two formats.
 */
package com.zenralix.security.ui.optimize;

import android.text.format.Formatter;

import com.zenralix.security.ui.optimize.fragments.RubbishItem;

import java.util.List;

final class ClearResultTask implements Runnable {
	final RubbishClearTask parent;
	private final List items;
	
	ClearResultTask(RubbishClearTask parent, List items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public final void run() {
		parent.owner.clearSelected();
		parent.owner.activity.loadingDialog.dismiss();
		// The freed total adds each item's size and selectedSize. An empty list gives 0.
		long totalSizeFreed = 0;
		
		for (RubbishItem item : (List<RubbishItem>) items) {
			totalSizeFreed += item.size + item.selectedSize;
		}
		
		// The toast needs a Context. If the view has none, getContext() returns null and no toast
		// is shown.
		if (parent.owner.getContext() != null) {
			CacheClearViewActivity.showToast(parent.owner.activity, parent.owner.getContext().getString(
	                0x7f08070d, new Object[] {
	                    Formatter.formatFileSize(parent.owner.getContext(), totalSizeFreed), CacheClearViewActivity.toScaledSize(parent.owner.activity, totalSizeFreed)
	                }));
		}
	}

}
