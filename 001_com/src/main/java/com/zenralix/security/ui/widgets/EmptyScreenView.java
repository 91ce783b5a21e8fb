package com.zenralix.security.ui.widgets;

import android.view.LayoutInflater;

import com.zenralix.security.R;

/**
 * Uses R.layout.list_empty_item, with its icon and text views as the icon and title.
 */
final class EmptyScreenView extends ItemHolder {

	public EmptyScreenView(AbsListViewContainer absListViewContainer,
			LayoutInflater layoutInflater) {
		super(absListViewContainer, layoutInflater, R.layout.list_empty_item, R.id.icon,
				R.id.name);
	}
}
