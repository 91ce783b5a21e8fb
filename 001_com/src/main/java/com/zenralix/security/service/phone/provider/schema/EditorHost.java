/*
 * One migration step: implementers read the first database and write the second.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.database.sqlite.SQLiteDatabase;

interface EditorHost {
  void migrate(SQLiteDatabase database, SQLiteDatabase database2);
}
