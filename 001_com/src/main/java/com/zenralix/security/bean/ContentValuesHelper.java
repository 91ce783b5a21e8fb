/*
 * Builds ContentValues rows with type and name columns and an optional id, and provides the
 * selection string "type=? AND name=?" for matching those two columns.
 */
package com.zenralix.security.bean;

import android.content.ContentValues;

public final class ContentValuesHelper {
   public static final String WHERE_TYPE_AND_NAME = String.format("%s=? AND %s=?", new Object[]{"type", "name"});

   // A negative id leaves the "id" column unset.
   public static ContentValues createValues(int id, int type, String name) {
      ContentValues values = new ContentValues();
      // Zero counts as a valid id: createValues(0, 2, "x") stores id 0, while createValues(-1, 2,
      // "x") stores only type and name.
      if(id >= 0) {
         Integer boxedId = Integer.valueOf(id);
         values.put("id", boxedId);
      }

      Integer boxedType = Integer.valueOf(type);
      values.put("type", boxedType);
      values.put("name", name);
      return values;
   }
}
