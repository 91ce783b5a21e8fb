/*
 * Binds marker type cursor rows to list items. Each row's fields are stored in a MarkerItem tag
 * that the fragment's click, delete and long-click listeners read back.
 */
package com.zenralix.security.ui.phone2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class MarkerAdapter extends CursorAdapter {
	final MarkerListFragment owner;

	public MarkerAdapter(MarkerListFragment owner, Context context) {
		super(context, null, 0);
		this.owner = owner;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		ListItemEx itemView = (ListItemEx) view;
		// A fresh MarkerItem is made on each bind and set as the tag below, so a recycled view
		// never keeps the previous row's values.
		MarkerItem holder = new MarkerItem();
		holder.rowId = cursor.getLong(cursor
				.getColumnIndex("_id"));
		holder.name = cursor.getString(cursor
				.getColumnIndex("name"));
		holder.editable = cursor.getInt(cursor
				.getColumnIndex("editable")) != 0;

		int column = -1;
		try {
			column = cursor.getColumnIndex("catId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getColumnIndex gives -1 when the cursor has no catId column; that case stores -1, the
		// same value SaveMarkerListener gives new markers.
		if (column == -1) {// Category column not exists
			holder.categoryId = -1;
		} else {
			holder.categoryId = cursor.getInt(column);
		}

		itemView.setTag(holder);
		itemView.getTopLeftTextView().setText(holder.name);
		// Only editable rows show the delete button; the delete and long-click listeners check
		// editable again.
		if (holder.editable) {
			itemView.getCompundButton().setVisibility(View.VISIBLE);
		} else {
			itemView.getCompundButton().setVisibility(View.GONE);
		}
		// Listeners are set on every bind because newView attaches none.
		itemView.setOnContentClickedListener(owner.markerClickListener);
		itemView.setOnCompundButtonClickListener(owner.deleteClickListener);
		itemView.setOnContentLongClickedListener(owner.longClickListener);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		ListItemEx itemView = new ListItemBuilder(owner.getActivity())
				.showButton()
				.setButtonIcon(R.drawable.common_icon_delete)
				.setText(R.string.phone_sms_keyword)
				.setSubtitleInline().build();
		return itemView;
	}
}
