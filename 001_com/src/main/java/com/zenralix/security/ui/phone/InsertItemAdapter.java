/*
 * Shows InsertItem rows in toggle list items built by ListItemBuilder. It reuses convertView when
 * one is given and tags each view with its item.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.ListItemBuilder;

import java.util.List;

public final class InsertItemAdapter extends ArrayAdapter {
   final InsertFromSystemActivity activity;

   public InsertItemAdapter(InsertFromSystemActivity activity, Context context, List items) {
      // Resource id 0 is passed because getView builds every view itself and never inflates one.
      super(context, 0, items);
      this.activity = activity;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      InsertItem item = (InsertItem)this.getItem(position);
      ListItemEx itemView;
      // New views receive their text styling only in this branch, so a recycled view must be a
      // ListItemEx created here.
      if(convertView == null) {
         itemView = new ListItemBuilder(this.activity).showToggle().setClickable(false).build();
         itemView.getBottomLeftTextView().setTextAppearance(this.activity, 2131296284);
         itemView.getTopRightTextView().setSingleLine(false);
      }
      else {
         itemView = (ListItemEx)convertView;
      }
      // A null item leaves a recycled view's old text and tag in place.
      if(item != null) {
         itemView.getTopLeftTextView().setText(item.title);
         itemView.getTopRightTextView().setText(item.topRightText);
         itemView.getBottomLeftTextView().setText(item.bottomText);
         itemView.setTag(item);
      }

      return itemView;
   }
}
