/*
 * Serves the activity's entries list to a list view, returning each entry's prebuilt view instead
 * of inflating a new one.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class EntryAdapter extends BaseAdapter {
	final PhoneEnhanceActivity activity;

	EntryAdapter(PhoneEnhanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Position doubles as id, so an id names a row only while the list order stays fixed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored because every entry already owns its view.
		return ((ActivityEntry) activity.entries.get(position)).view;
	}
}
