/*
 * Binds marker cursor rows to single-line GenericListItem views. Each view keeps its row's id and
 * number in a MarkerItem tag, which is created once per view in newView.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.GenericListItem;

final class MarkerListAdapter extends CursorAdapter {
   final PhoneMarkerActivity activity;

   public MarkerListAdapter(PhoneMarkerActivity activity, Context context) {
      // The adapter starts with no cursor and flags 0, so rows appear only once a cursor is
      // supplied and no content observer is registered.
      super(context, null, 0);
      this.activity = activity;
   }

   public final void bindView(View view, Context context, Cursor cursor) {
      GenericListItem listItem = (GenericListItem)view;
      MarkerItem tag = (MarkerItem)listItem.getTag();
      // The tag is rewritten on each bind, so a recycled view always carries the id of the row it
      // currently shows.
      tag.id = cursor.getLong(cursor.getColumnIndex("_id"));
      tag.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
      listItem.getTextView1().setText(tag.phoneNumber);
   }

   public final View newView(Context context, Cursor cursor, ViewGroup parent) {
      GenericListItem listItem = new GenericListItem(this.activity);
      listItem.updateShowOptions(4);
      listItem.setPaddingType(2);
      listItem.enableTouchEvent(false);
      listItem.setTag(new MarkerItem((byte)0));
      return listItem;
   }
}
