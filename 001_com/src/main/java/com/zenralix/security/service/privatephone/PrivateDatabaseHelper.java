/*
 * Creates and upgrades the schema-version-2 SQLite database behind the private phone provider. A
 * fresh install creates the contact, call and SMS tables plus the two keyguard tables, and then
 * runs PrivacyMigrator against the new database. An upgrade from version 1 only adds the keyguard
 * tables and copies old passwords into SKeyguard. SKeyguard and PPKeyguard are declared in both
 * paths with the same columns, so a change to one declaration must be copied to the other.
 */
package com.zenralix.security.service.privatephone;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.service.privatephone.migration.PrivacyMigrator;

public final class PrivateDatabaseHelper extends SQLiteOpenHelper {

  public PrivateDatabaseHelper(Context paramContext) {
    super(paramContext, "lbesec_privatephone.db", null, 2);
  }

  /**
   * Returns false without copying anything when either table can't be created, for instance if it
   * already exists. Once the tables are in place, it copies each private_password row into
   * SKeyguard as a PASSWD lock record that keeps the old _id, ignores any error during the copy,
   * and returns true.
   */
  private static boolean migratePasswords(SQLiteDatabase paramSQLiteDatabase)
  {
      try {
          paramSQLiteDatabase
                  .execSQL("CREATE TABLE SKeyguard (_id INTEGER PRIMARY KEY,act INT,pl INT,pa TEXT,pp TEXT,qq TEXT,qa TEXT);");
          paramSQLiteDatabase
                  .execSQL("CREATE TABLE PPKeyguard (_id INTEGER PRIMARY KEY,act INT,pl INT,pa TEXT,pp TEXT,qq TEXT,qa TEXT);");
      } catch (Exception ex) {
          return false;
      }

      try
      {
          Cursor localCursor = paramSQLiteDatabase.query("private_password", null, null, null, null, null, null);
          int idColumn = localCursor.getColumnIndex("_id");
          int pwdColumn = localCursor.getColumnIndex("password");          

          while (localCursor.moveToNext()) {
              int id = localCursor.getInt(idColumn);
              String pwd = localCursor.getString(pwdColumn);          
              
              LockRecord lockRec = new LockRecord();
              lockRec.setPassword(pwd);
              lockRec.setRowId(id);
              lockRec.setType(LockType.PASSWD);
              paramSQLiteDatabase.insert("SKeyguard", null,lockRec.toContentValues());
          }          
      } catch (Exception e) {}
      return true;

  }

  public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    paramSQLiteDatabase.execSQL("CREATE TABLE private_contact(_id integer primary key autoincrement, name blob, number blob, block_type integer, uid integer)");
    paramSQLiteDatabase.execSQL("CREATE TABLE private_call(_id integer primary key autoincrement, contact integer, phone_number blob, date long,  block_type integer, read integer, sim_index integer, duration integer, uid integer)");
    paramSQLiteDatabase.execSQL("CREATE TABLE private_sms(_id integer primary key autoincrement, contact integer, phone_number blob, date long, type integer, read integer, sim_index integer, body blob, uid integer)");
    paramSQLiteDatabase.execSQL("CREATE TABLE SKeyguard (_id INTEGER PRIMARY KEY,act INT,pl INT,pa TEXT,pp TEXT,qq TEXT,qa TEXT);");
    paramSQLiteDatabase.execSQL("CREATE TABLE PPKeyguard (_id INTEGER PRIMARY KEY,act INT,pl INT,pa TEXT,pp TEXT,qq TEXT,qa TEXT);");
    PrivacyMigrator migrator = new PrivacyMigrator();
    migrator.migrate(LBEApplication.getInstance(),  paramSQLiteDatabase);
  }

  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
      // Only version 1 is migrated; any other old version leaves the schema as it is.
      if (paramInt1 == 1)
          migratePasswords(paramSQLiteDatabase);
  }
}
