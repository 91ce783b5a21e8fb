/*
 * Binds blacklist or whitelist provider rows to ListItemEx views: each row's name, number, type
 * and apply_to columns pick the title, icon and subtitle, and each item gets click listeners that
 * call back into the owning BlackWhiteListFragment with the row's id. The adapter starts with no
 * cursor, so rows appear only after one is swapped in.
 */
package com.zenralix.security.ui.phone2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.IconSize;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class PhoneListAdapter extends CursorAdapter {
	final BlackWhiteListFragment fragment;
	/**
	 * When false, every row shows the both-lists label and hides the bottom-right text instead of
	 * its apply_to value.
	 */
	private boolean showApplyTo;

	public PhoneListAdapter(BlackWhiteListFragment fragment,
			Context context, boolean showApplyTo) {
		super(context, null, 0);
		this.fragment = fragment;
		this.showApplyTo = showApplyTo;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		ListItemEx item = (ListItemEx) view;
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String number = cursor.getString(cursor.getColumnIndex("phone_number"));
		int type = cursor.getInt(cursor.getColumnIndex("type"));
		int applyTo = cursor.getInt(cursor.getColumnIndex("apply_to"));
		long id = cursor.getLong(cursor.getColumnIndex("_id"));
		// Type 0 is a plain number: the title is the bare number when the name is empty, equals
		// the group_self string or equals the number, else name Ann and number 555 give Ann (555).
		if (type == 0) {
			if (TextUtils.isEmpty(name)
					|| TextUtils.equals(mContext
							.getString(R.string.group_self), name)
					|| TextUtils.equals(name, number)) {
				item.getTopLeftTextView().setText(number);
			} else {
				item.getTopLeftTextView().setText(
						String.format("%s (%s)", new Object[] { name, number }));
			}
			item.setIconImageResource(R.drawable.ic_list_user);
		} else if (type == 1) {
			item.setIconImageResource(R.drawable.ic_list_block_call);
			item.getTopLeftTextView().setText(name);
		} else if (type == 2) {
			item.setIconImageResource(R.drawable.ic_list_block_sms);
			item.getTopLeftTextView().setText(name);
		}
		// apply_to 3 means calls and SMS, 1 calls only, 2 SMS only; any other code, such as the -1
		// written when neither box is checked, clears the subtitle.
		if (showApplyTo) {
			if (applyTo == 3) {
				item.getBottomLeftTextView().setText(
						R.string.apply_to_both);
			} else if (applyTo == 1) {
				item.getBottomLeftTextView().setText(
						R.string.apply_to_call_only);
			} else if (applyTo == 2) {
				item.getBottomLeftTextView().setText(
						R.string.apply_to_sms_only);
			} else {
				item.getBottomLeftTextView().setText("");
			}
		} else {
			item.getBottomLeftTextView().setText(
					R.string.apply_to_both_lists);
			item.getBottomRightTextView().setVisibility(View.GONE);
		}
		item.setOnCompundButtonClickListener(new RuleCheckClickListener(
				this, id));
		item.setOnContentClickedListener(new RuleContentClickListener(
				this, id, type));
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		return (new ListItemBuilder(context))
				.showIcon()
				.setButtonIcon(R.drawable.ic_action_bar_delete)
				.setText(R.string.delete)
				.setIconSize(IconSize.SMALL).build();
	}
}
