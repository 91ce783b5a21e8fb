/*
 * Fills the keyword table of the target database from a JSON array string kept in the settings
 * store under key_words_info, not from the source database.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.SettingsStore;

import org.json.JSONArray;

final class KeywordMigrationStep implements EditorHost {
  final MigrationRunner owner;

  KeywordMigrationStep(MigrationRunner owner) {
    this.owner = owner;
  }

  @Override
  public final void migrate(SQLiteDatabase database, SQLiteDatabase database2) {
    JSONArray infoJson;
    try {
      final String keyWordsInfo = SettingsStore.getString2("key_words_info");
      infoJson = new JSONArray(keyWordsInfo);
    } catch (Exception e1) {
      // Any read or parse failure falls back to an empty array, so nothing is inserted.
      infoJson = new JSONArray();
    }
    for (int index = 0; index < infoJson.length(); index++) {
      // Each element has its own try, so one bad element is skipped and the rest are still
      // inserted.
      try {
        String keyword = infoJson.getString(index);
        final ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        database2.insert("keyword", null, values);
      } catch (Exception e) {}
    }
  }
}
