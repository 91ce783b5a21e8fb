package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Copies every whitelist row from the first database into the second, carrying district_type over
 * as apply_to.
 */
final class WhitelistMigrationStep implements EditorHost {
  final MigrationRunner owner;

  WhitelistMigrationStep(MigrationRunner owner) {
    this.owner = owner;
  }

  @Override
  public final void migrate(SQLiteDatabase database, SQLiteDatabase database2) {
    Cursor cursor = null;
    try {
      cursor = database.query("whitelist", null, null, null, null, null, null);
      for (; cursor.moveToNext(); ) {
        int type_ = cursor.getInt(cursor.getColumnIndex("type"));
        String name_ = cursor.getString(cursor
            .getColumnIndex("name"));
        String phoneNumber_ = cursor.getString(cursor
            .getColumnIndex("phone_number"));
        int districtType_ = cursor.getInt(cursor
            .getColumnIndex("district_type"));

        final ContentValues values = new ContentValues();
        values.put("apply_to", districtType_);
        values.put("type", type_);
        values.put("name", name_);
        values.put("phone_number", phoneNumber_);
        // No id is copied, so the target table assigns fresh ids.
        database2.insert("whitelist", null, values);
      }
    } catch (Exception e) {
      // Any failure ends the copy at that row; rows already inserted stay in the target.
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
