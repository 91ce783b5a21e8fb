/*
 * Fills a list of names from a cursor's name column, one phone_marker_name_list_item row each.
 */
package com.zenralix.security.ui.phone2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.R;

final class NameCursorAdapter extends CursorAdapter {
	final RealtimeMarkerActivity2 activity;

	public NameCursorAdapter(RealtimeMarkerActivity2 activity, Context context) {
		// Starts with no cursor, so rows appear only once one is swapped in.
		super(context, null, 0);
		this.activity = activity;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		// findViewById runs on every bind because no view holder is kept.
		TextView nameView = (TextView) view.findViewById(R.id.name);
		nameView.setText(cursor.getString(cursor
				.getColumnIndex("name")));
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflating with a null root means the layout's own root layout parameters are not applied
		// against the list.
		return LayoutInflater.from(context).inflate(
				R.layout.phone_marker_name_list_item,
				null);
	}
}
