/*
 * Contract through which a sectioned list asks, for each row index, how to build, size and
 * classify the row.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

public interface SectionedItemSource {
	int getCount();

	View getItemView(int i, View view);

	int getItemHeight(int i);

	int getItemType(int i);

	int getItemPosition(int i);

	boolean isItemSelectable(int i);
}
