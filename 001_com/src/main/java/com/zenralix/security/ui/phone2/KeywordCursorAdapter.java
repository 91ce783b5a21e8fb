/*
 * Binds rows of a keyword cursor to list items with a delete button. newView builds each item once
 * and hooks in the fragment's click listeners, and bindView refills it for whatever row it now
 * shows.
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

final class KeywordCursorAdapter extends CursorAdapter {
	final KeywordListFragment owner;

	public KeywordCursorAdapter(KeywordListFragment owner, Context context) {
		// Starts with no cursor, so the list is empty until swapCursor supplies one.
		super(context, null, 0);
		this.owner = owner;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		ListItemEx itemView = (ListItemEx) view;
		// Reuses the tag made in newView, overwriting id and keyword so listeners that read the
		// tag see the row now shown.
		KeywordTag holder = (KeywordTag) itemView.getTag();
		holder.id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		holder.keyword = cursor.getString(cursor
				.getColumnIndex("keyword"));
		itemView.getTopLeftTextView().setText(holder.keyword);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		ListItemEx itemView = new ListItemBuilder(context).setButtonIcon(
				R.drawable.common_icon_delete).setText(R.string.phone_sms_keyword)
				.setSubtitleInline().build();
		itemView.setTag(new KeywordTag());
		itemView.setOnContentClickedListener(owner.itemClickListener);
		itemView.setOnCompundButtonClickListener(owner.actionClickListener);
		return itemView;
	}
}
