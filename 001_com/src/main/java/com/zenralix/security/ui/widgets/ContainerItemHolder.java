/*
 * ItemHolder preset to the list_item layout with its icon and name views, also keeping its own
 * reference to the container.
 */
package com.zenralix.security.ui.widgets;

import android.view.LayoutInflater;

import com.zenralix.security.R;

final class ContainerItemHolder extends ItemHolder {
	final AbsListViewContainer container2;

	public ContainerItemHolder(AbsListViewContainer absListViewContainer2,
			LayoutInflater layoutInflater) {
		super(absListViewContainer2, layoutInflater, R.layout.list_item, R.id.icon,
				R.id.name);
		container2 = absListViewContainer2;
	}
}
