/*
 * List adapter over the owner's listDatas of RubbishItems. Each row's title and description
 * strings are chosen by the item's type, and the file count is filled into the title. A formatted
 * size is also shown. The checkbox follows the ListView's own checked positions, not a flag on the
 * item. RubbishItemClickListener, RubbishSelectAllListener and RubbishClearListener all work with
 * those same positions.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class RubbishAdapter extends BaseAdapter
{
	final AbstractRubbishView owner;

	RubbishAdapter(AbstractRubbishView view) {
		this.owner = view;
	}

	private RubbishItem getItemData(int position) {
		// Only a null list is handled; the position must be within range.
		if (owner.listDatas == null) {
			return null;
		} else {
			return (RubbishItem) owner.listDatas.get(position);
		}
	}

	@Override
	public final int getCount() {
		if (owner.listDatas == null) {
			return 0;
		} else {
			return owner.listDatas.size();
		}
	}

	@Override
	public final Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ListItemBuilder builder = new ListItemBuilder(owner.getContext());
			convertView = builder.setCheckedIcon(2130837640).setClickable(false).build();
			((ListItemEx) convertView).getTopRightTextView().setTextAppearance(owner.getContext(), 2131296284);
		}
		ListItemEx listItem = (ListItemEx) convertView;
		RubbishItem rubbishItem = getItemData(position);
		// Title and description depend on the rubbish type
		if (rubbishItem.type == 1) {
			// Branches exist only for types 1, 4, 16 and 2, and each formats its title with
			// fileCount. Any other type leaves both left text views as they already were.
			listItem.getTopLeftTextView().setText(owner.getContext().getString(2131232537, new Object[] { rubbishItem.fileCount }));
			listItem.getBottomLeftTextView().setText(owner.getContext().getString(2131232538));
		} else if (rubbishItem.type == 4) {
			listItem.getTopLeftTextView().setText(owner.getContext().getString(2131232541, new Object[] { rubbishItem.fileCount }));
			listItem.getBottomLeftTextView().setText(owner.getContext().getString(2131232542));
		} else if (rubbishItem.type == 16) {
			listItem.getTopLeftTextView().setText(owner.getContext().getString(2131232543, new Object[] { rubbishItem.fileCount }));
			listItem.getBottomLeftTextView().setText(owner.getContext().getString(2131232544));
		} else if (rubbishItem.type == 2) {
			listItem.getTopLeftTextView().setText(owner.getContext().getString(2131232539, new Object[] { rubbishItem.fileCount }));
			listItem.getBottomLeftTextView().setText(owner.getContext().getString(2131232540));
		}
		// The shown size is size plus selectedSize, formatted into readable units.
		listItem.getTopRightTextView().setText(Formatter.formatFileSize(owner.getContext(), rubbishItem.size + rubbishItem.selectedSize));
		// parent must be a ListView. The checkbox mirrors isItemChecked for this position, so
		// checked state lives in the ListView.
		listItem.setChecked(((ListView) parent).isItemChecked(position));
		return convertView;
	}

	/**
	 * Package-visible entry point; the byte argument is ignored.
	 */
	RubbishAdapter(AbstractRubbishView view, byte unused) {
		this(view);
	}
}
