/*
 * Positive-button handler of the large-cache confirmation dialog. It flips the remembered item's
 * checked flag, which was false when the dialog opened, then refreshes the view that owns the
 * list.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CacheItemDialogListener implements OnClickListener
{
	final CacheChildClickListener parent;
	private final RubbishItem item;

	CacheItemDialogListener(CacheChildClickListener listener, RubbishItem rubbishItem) {
		this.parent = listener;
		this.item = rubbishItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RubbishItem target = this.item;
		target.checked = !this.item.checked;
		this.parent.owner.notifyDataSetChanged();
	}
}
