/*
 * Supplies the SQLite database with cursors that are TrackedCursor instances bound to one
 * AdwareProvider, so each cursor a query opens is counted on that provider.
 */
package com.zenralix.security.service.adblock;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

final class AdwareCursorFactory implements SQLiteDatabase.CursorFactory {
  final AdwareProvider provider;

  AdwareCursorFactory(AdwareProvider p) {
    provider = p;
  }

  @Override
  public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
    return new TrackedCursor(provider, db, masterQuery, editTable, query);
  }
}
