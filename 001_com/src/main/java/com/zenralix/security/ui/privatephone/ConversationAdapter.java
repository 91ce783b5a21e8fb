/*
 * CursorAdapter for the private call log: newView builds a row tagged with an empty
 * ConversationItem, and bindView refills that reused item from the cursor and sets the row's text
 * and icon. Phone numbers arrive as encrypted blobs decrypted with the fragment's helper, and
 * names come from the fragment's contacts map. The fragment's click listeners later read the tag,
 * so it always reflects the row last bound.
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
import com.zenralix.security.ui.widgets.IconSize;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ConversationAdapter extends CursorAdapter {

	public ConversationAdapter(PrivateMessageFragment fragment, Context context) {
		// Starts with no cursor; the fragment supplies one through swapCursor when loading
		// finishes.
		super(context, null, 0);
		this.fragment = fragment;
	}

	final PrivateMessageFragment fragment;

	public final void bindView(View view, Context context, Cursor cursor) {
		ListItemEx listItemView = (ListItemEx) view;
		listItemView.setOnCompundButtonClickListener(this.fragment.callClickListener);
		listItemView.setOnContentClickedListener(this.fragment.itemClickListener);
		ConversationItem info = (ConversationItem) listItemView.getTag();
		info.conversationId = cursor.getLong(cursor.getColumnIndex("_id"));
		info.contactId = cursor.getLong(cursor.getColumnIndex("contact"));
		info.date = cursor.getLong(cursor.getColumnIndex("date"));
		info.duration = cursor.getLong(cursor.getColumnIndex("duration"));
		// If decryption throws, the error is dropped and phoneNumber keeps its last value, null
		// for a fresh item.
		try {
			info.phoneNumber = new String(this.fragment.helper.decrypt(cursor.getBlob(cursor
			        .getColumnIndex("phone_number"))));
		} catch (Exception e) {
		}
		info.read = cursor.getInt(cursor.getColumnIndex("read")) != 0 ? true : false;
		info.simIndex = cursor.getInt(cursor.getColumnIndex("sim_index"));
		info.blockType = cursor.getInt(cursor.getColumnIndex("block_type"));
		String name = (String) this.fragment.contacts.get(info.contactId);
		// An empty or missing name falls back to the decrypted phone number.
		if (TextUtils.isEmpty(name)) {
			listItemView.getTopLeftTextView().setText(info.phoneNumber);
		} else {
			listItemView.getTopLeftTextView().setText(name);
		}

		listItemView.getBottomLeftTextView().setText(
		        DateUtils.getRelativeTimeSpanString(info.date, System.currentTimeMillis(), 60000L, 0).toString());
		// blockType 2 picks the blocked icon; any other value gets the history icon.
		if (info.blockType == 2) {
			listItemView.setIconImageResource(R.drawable.item_icon_phone_blocked);
		} else {
			listItemView.setIconImageResource(R.drawable.item_icon_phone_history);
		}
		
	}

	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		ListItemEx listItem = new ListItemBuilder(this.fragment.getActivity()).showIcon()
		        .setIconSize(IconSize.SMALL).setClickable(true).setButtonIcon(R.drawable.hiphone_contacts_add_normal)
		        .setText(R.string.call_history_text).build();
		listItem.setTag(new ConversationItem());
		return listItem;
	}
}
