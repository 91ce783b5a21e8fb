/*
 * CursorAdapter for private messages: newView builds a row wired to the owner's click and
 * long-click listeners, and bindView builds a fresh MessageItem from each cursor row, decrypting
 * body and phone number with the owner's contactHelper, then stores it as the row's tag. The row
 * name comes from owner.contactIds, falling back to the number, and read state picks the icon and
 * whether the compound button shows.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.IconSize;
import com.zenralix.security.ui.widgets.ListItemEx;

final class MessageCursorAdapter extends CursorAdapter {

	public MessageCursorAdapter(final ConversationListFragment owner, final Context context) {
		super(context, null, 0);
		this.owner = owner;
	}

	final ConversationListFragment owner;

	public final void bindView(View view, Context context, Cursor cursor) {
		ListItemEx listItemView = (ListItemEx) view;
		// A new item per bind, so a listener holding an earlier tag keeps its own copy.
		MessageItem info = new MessageItem();
		info.messageId = cursor.getLong(cursor.getColumnIndex("_id"));
		try {
			// If body decryption throws, the number is not tried and both stay null; a failure on
			// the number leaves only it null.
			info.body = new String(this.owner.contactHelper.decrypt(cursor.getBlob(cursor.getColumnIndex("body"))));
			info.phoneNumber = new String(this.owner.contactHelper.decrypt(cursor
			        .getBlob(cursor.getColumnIndex("phone_number"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.date = cursor.getLong(cursor.getColumnIndex("date"));
		info.read = cursor.getInt(cursor.getColumnIndex("read")) != 0 ? true : false;
		info.simIndex = cursor.getInt(cursor.getColumnIndex("sim_index"));
		info.type = cursor.getInt(cursor.getColumnIndex("type"));
		info.contactId = cursor.getLong(cursor.getColumnIndex("contact"));
		listItemView.setTag(info);
		if (info.read) {
			listItemView.setIconImageResource(R.drawable.item_icon_readedsms);
			listItemView.getCompundButton().setVisibility(View.GONE);
		} else {
			listItemView.setIconImageResource(R.drawable.item_icon_unreadedsms);
			listItemView.getCompundButton().setVisibility(View.VISIBLE);
		}
		String name = (String) this.owner.contactIds.get(info.contactId);
		if (!TextUtils.isEmpty(name)) {
			listItemView.getTopLeftTextView().setText(name);
		} else {
			listItemView.getTopLeftTextView().setText(info.phoneNumber);
		}
		listItemView.getBottomLeftTextView().setText(info.body);
		// Minute resolution: a message 3 minutes old reads as 3 minutes ago.
		listItemView.getBottomRightTextView().setText(
		        DateUtils.getRelativeTimeSpanString(info.date, System.currentTimeMillis(), 60000, 0).toString());
	}

	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		ListItemEx listItem = new ListItemBuilder(this.owner.getActivity()).showIcon().setIconSize(IconSize.SMALL)
		        .setText(R.string.file_description_text).build();
		// Listeners are attached once per new row; bindView only swaps the tag they read.
		listItem.setOnContentClickedListener(this.owner.itemClickListener);
		listItem.setOnContentLongClickedListener(this.owner.itemLongClickListener);
		return listItem;
	}
}
