/*
 * Binds rows of an exception cursor to GenericListItem views. newView builds each item once,
 * attaching the activity's shared click listeners and an empty IPCallExceptionTag. bindView then
 * refills that tag and the two text lines from the current row.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.GenericListItem;

final class IPCallExceptionAdapter extends CursorAdapter {
   final IPCallExceptionActivity activity;

   public IPCallExceptionAdapter(IPCallExceptionActivity activity, Context context) {
      // The adapter starts with no cursor and flags 0, so no content observer is registered and
      // rows appear only after a cursor is supplied.
      super(context, null, 0);
      this.activity = activity;
   }

   public final void bindView(View view, Context context, Cursor cursor) {
      GenericListItem item = (GenericListItem)view;
      IPCallExceptionTag tag = (IPCallExceptionTag)item.getTag();
      // The tag is rewritten on every bind because views are recycled across rows; this keeps a
      // reused view's id, name and number matching the row it now shows.
      tag.id = cursor.getLong(cursor.getColumnIndex("_id"));
      tag.name = cursor.getString(cursor.getColumnIndex("name"));
      tag.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
      item.getTextView1().setText(tag.name);
      item.getTextView2().setText(tag.phoneNumber);
   }

   public final View newView(Context context, Cursor cursor, ViewGroup parent) {
      GenericListItem item = new GenericListItem(this.activity);
      item.updateShowOptions(76);
      item.setButtonBackground(2);
      item.setImageButtonType(64);
      item.setImageButtonImage(this.activity.getResources().getDrawable(2130837814));
      // Both click listeners belong to the activity and are shared by every item this adapter
      // creates.
      item.setOnContentClickListener(this.activity.addClickListener);
      item.setOnButtonClickListener(this.activity.editClickListener);
      item.setTag(new IPCallExceptionTag((byte)0));
      return item;
   }
}
