/*
 * Acts on one MarkerItem chosen from a dialog list. Position 0 opens the move dialog, 1 deletes
 * the marker row by its id, and 2 copies the item's number into the blacklist, using the
 * activity's categoryName as the name. Any other position does nothing.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.MarkerContract;

final class MarkerItemActionListener implements DialogInterface.OnClickListener {
   final PhoneMarkerActivity activity;
   private final MarkerItem item;

   MarkerItemActionListener(PhoneMarkerActivity activity, MarkerItem item) {
      super();
      this.activity = activity;
      this.item = item;
   }

   public final void onClick(DialogInterface dialog, int which) {
      ContentValues values;
      switch(which) {
         case 0: {
            PhoneMarkerActivity.showMoveDialog(this.activity, this.item);
            break;
         }
         case 1: {
            // The row URI is the marker content URI with the id appended as its last path segment,
            // for example id 42 gives ".../42".
            this.activity.getContentResolver().delete(Uri.withAppendedPath(MarkerContract.contentUri, Long.toString(this.item.id)), null, null);
            break;
         }
         case 2: {
            values = new ContentValues();
            values.put("name", this.activity.categoryName);
            values.put("phone_number", this.item.phoneNumber);
            // Every entry added this way gets the same fixed values: type 0 and apply_to 3.
            values.put("type", Integer.valueOf(0));
            values.put("apply_to", Integer.valueOf(3));
            this.activity.getContentResolver().insert(BlacklistContract.contentUri, values);
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, 2131231858, 1).show();
            break;
         }
      }
   }
}
