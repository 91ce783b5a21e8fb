/*
 * List adapter over the owner's listDatas of leftover-file RubbishItems. Each row shows a progress
 * bar relative to the owner's maxSize, and the first label and first file path from the item's
 * scanResult. It also shows the formatted size and the item's checked flag.
 * ResidualItemClickListener looks items up through getItemData.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ResidualAdapter extends BaseAdapter {
	final AbstractResidualView owner;

	private ResidualAdapter(AbstractResidualView view) {
		this.owner = view;
	}

	public final RubbishItem getItemData(int position) {
		// Only a null list is handled; the position must already be within the list's range.
		if (this.owner.listDatas == null) {
			return null;
		} else {
			return (RubbishItem) this.owner.listDatas.get(position);
		}
	}

	@Override
	public final int getCount() {
		if (this.owner.listDatas == null) {
			return 0;
		}
		return this.owner.listDatas.size();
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
			ListItemBuilder builder = new ListItemBuilder(this.owner.getContext());
			convertView = builder.setCheckedIcon(2130837640).showProgress().setClickable(false).build();
			((ListItemEx) convertView).getTopRightTextView().setTextAppearance(this.owner.getContext(), 2131296284);
		}
		ListItemEx listItem = (ListItemEx) convertView;
		RubbishItem rubbishItem = getItemData(position);
		listItem.setProgress((int) rubbishItem.size, (int) this.owner.maxSize);
		// scanResult must hold at least one label and one path, since only index 0 of each is
		// shown.
		listItem.getTopLeftTextView().setText((CharSequence) rubbishItem.scanResult.labels.get(0));
		listItem.getBottomLeftTextView().setText((CharSequence) rubbishItem.scanResult.filePaths.get(0));
		// The shown size is size plus selectedSize, formatted into readable units.
		listItem.getTopRightTextView().setText(Formatter.formatFileSize(this.owner.getContext(), rubbishItem.size + rubbishItem.selectedSize));
		listItem.setChecked(rubbishItem.checked);
		return convertView;
	}

	/**
	 * Package-visible entry point; the byte argument is ignored.
	 */
	ResidualAdapter(AbstractResidualView view, byte unused) {
		this(view);
	}
}
