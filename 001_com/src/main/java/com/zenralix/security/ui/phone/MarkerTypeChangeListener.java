/*
 * Applies the marker type picked in a list dialog to one marker row by updating that row's
 * marker_type column.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.MarkerContract;

final class MarkerTypeChangeListener implements DialogInterface.OnClickListener {
   final PhoneMarkerActivity activity;
   private final long[] markerTypes;
   private final MarkerItem item;

   MarkerTypeChangeListener(PhoneMarkerActivity activity, long[] markerTypes, MarkerItem item) {
      super();
      this.activity = activity;
      this.markerTypes = markerTypes;
      this.item = item;
   }

   public final void onClick(DialogInterface dialog, int which) {
      ContentValues values = new ContentValues();
      // which is the chosen list position and indexes markerTypes, so the array must follow the
      // dialog's list order; for example, which 2 writes markerTypes[2].
      values.put("marker_type", Long.valueOf(this.markerTypes[which]));
      this.activity.getContentResolver().update(Uri.withAppendedPath(MarkerContract.contentUri, Long.toString(this.item.id)), values, null, null);
   }
}
