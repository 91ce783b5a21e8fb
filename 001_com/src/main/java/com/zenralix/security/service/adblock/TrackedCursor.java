/*
 * SQLite cursor that counts its open instances in AdwareProvider.flags. It increments the count on
 * construction and decrements it on the first close; DatabaseCloseHandler reads the count before
 * closing the database.
 */
package com.zenralix.security.service.adblock;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

final class TrackedCursor extends SQLiteCursor {

  final AdwareProvider provider;

  public TrackedCursor(AdwareProvider p, SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
    super(db, driver, editTable, query);
    provider = p;
    provider.flags++;
  }

  @Override
  public final void close() {
    // A second close is a no-op and is not counted again.
    boolean wasOpen = !isClosed();
    super.close();
    if (wasOpen)
      provider.flags--;
  }
}
