/*
 * Inflates one item row and binds an ItemData's icon and title into it; the row is returned by
 * getItemView.
 */
package com.zenralix.security.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	final AbsListViewContainer container;

	private View itemView;
	private TextView titleView;
	private View iconView;

	public ItemHolder(AbsListViewContainer absListViewContainer2,
			LayoutInflater layoutInflater, int resLayout, int resIcon, int resTitle) {
		container = absListViewContainer2;
		// A null parent leaves the row unattached until the caller adds it somewhere.
		itemView = layoutInflater.inflate(resLayout, null);
		iconView = itemView.findViewById(resIcon);
		titleView = (TextView) itemView.findViewById(resTitle);
	}

	public final View getItemView() {
		return itemView;
	}

	public final void bind(ItemData itemData) {
		if (itemData.icon != null) {
			// RotateView is tested first, so it gets the icon as background and other ImageViews
			// get it as image. A null icon or title leaves the previous one in place.
			if (iconView instanceof RotateView)
				iconView.setBackgroundDrawable(itemData.icon);
			else if (iconView instanceof ImageView)
				((ImageView) iconView).setImageDrawable(itemData.icon);
		}
		if (itemData.title != null)
			titleView.setText(itemData.title);
	}
}
