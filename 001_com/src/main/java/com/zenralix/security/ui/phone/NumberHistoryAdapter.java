/*
 * Lists cursor rows of numbers with a date and type. Each item shows the number on its first line;
 * for types 1 and 3, the second line shows a relative time placed into a type-specific string.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.GenericListItem;

final class NumberHistoryAdapter extends CursorAdapter {
   final PhoneMarkerAddActivity activity;

   public NumberHistoryAdapter(PhoneMarkerAddActivity activity, Context context) {
      // The adapter starts with no cursor and flags 0, so rows show only after a cursor is
      // supplied and no content observer is registered.
      super(context, null, 0);
      this.activity = activity;
   }

   public final void bindView(View view, Context context, Cursor cursor) {
      GenericListItem item = (GenericListItem)view;
      String number = cursor.getString(cursor.getColumnIndex("number"));
      int type = cursor.getInt(cursor.getColumnIndex("type"));
      // The time is relative to now at a resolution of one minute, so a date five minutes old
      // reads as five minutes ago; flags 0 use the default format.
      String description = DateUtils.getRelativeTimeSpanString(cursor.getLong(cursor.getColumnIndex("date")), System.currentTimeMillis(), 60000, 0).toString();
      if(type == 1) {
         description = this.activity.getString(2131231855, new Object[]{description});
      }
      else {
         // Any type other than 1 or 3 clears the second line by setting null text.
         if(type != 3) {
            description = null;
         }
         else {
            description = this.activity.getString(2131231856, new Object[]{description});
         }
      }

      item.setImageButtonImage(this.activity.getResources().getDrawable(2130837640));
      item.getTextView1().setText(number);
      item.getTextView2().setText(description);
   }

   public final View newView(Context context, Cursor cursor, ViewGroup parent) {
      GenericListItem item = new GenericListItem(this.activity);
      item.updateShowOptions(588);
      item.setListBackground(2);
      item.setButtonBackground(2);
      item.setImageButtonType(64);
      // The second line may wrap onto several lines instead of being cut to one.
      item.getTextView2().setSingleLine(false);
      item.enableTouchEvent(false);
      return item;
   }
}
