/*
 * Creates and upgrades the SQLite schema at version 10. The tables hold call and message logs,
 * black, white and ipwhite lists, private contacts, calls, messages and passwords, and markers.
 * onCreate builds the tables in their current shape. onUpgrade moves an older version forward one
 * step at a time, and each step adds columns or tables through a small helper that returns false
 * on failure. If any helper fails, the tables are dropped and onCreate rebuilds them empty.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PhoneDatabaseHelper extends SQLiteOpenHelper {
  private Context context;

  public PhoneDatabaseHelper(final Context context) {
    // A database stored at a version below 10 makes the framework call onUpgrade with that old
    // version.
    super(context, "lbemsgphone.db", null, 10);
    this.context = context;
  }

  /**
   * Each add helper returns false instead of throwing when SQLite rejects an ALTER, for example
   * when the column already exists, so onUpgrade can choose to rebuild.
   */
  private static boolean addPrivateCallDuration(SQLiteDatabase database) {
    String sql1 =
        String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0",
            "private_call", "duration");
    try {
      database.execSQL(sql1);
    } catch (SQLException e) {
      return false;
    }
    return true;
  }

  private static boolean addSimIdColumns(SQLiteDatabase database) {
    String sql1 = String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0", "msglog", "simid");
    String sql2 = String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0", "calllog", "simid");
    try {
      // If the msglog ALTER succeeds and the calllog one fails, msglog keeps its new column but
      // false is returned, and onUpgrade then rebuilds both tables.
      database.execSQL(sql1);
      database.execSQL(sql2);
    } catch (SQLException e) {
      return false;
    }
    return true;
  }

  private static boolean addMsglogTypeAndData(SQLiteDatabase sqlitedatabase) {
    String sql1 = String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0", "msglog", "type");
    // data has no NOT NULL, so existing msglog rows get NULL there.
    String sql2 = String.format("ALTER TABLE `%1$s` ADD `%2$s` BLOB DEFAULT NULL", "msglog", "data");
    try {
      sqlitedatabase.execSQL(sql1);
      sqlitedatabase.execSQL(sql2);
    } catch (SQLException e) {
      return false;
    }
    return true;
  }

  private static boolean addDistrictType(SQLiteDatabase sqlitedatabase) {
    String sql1 = String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0", "blacklist", "district_type");
    String sql2 = String.format("ALTER TABLE `%1$s` ADD `%2$s` INTEGER NOT NULL DEFAULT 0", "whitelist", "district_type");
    try {
      sqlitedatabase.execSQL(sql1);
      sqlitedatabase.execSQL(sql2);
    } catch (SQLException e) {
      return false;
    }
    return true;
  }

  private static boolean addRuleAndPipeline(SQLiteDatabase sqlitedatabase) {
    // Existing rows get rule and pipeline set to 1, not 0 as in the other helpers.
    String sql1 = String.format("ALTER TABLE `%1$s` ADD `%2$s` SMALLINT NOT NULL DEFAULT 1", "msglog", "rule");
    String sql2 = String.format("ALTER TABLE `%1$s` ADD `%2$s` SMALLINT NOT NULL DEFAULT 1", "calllog", "rule");
    try {
      sqlitedatabase.execSQL(sql1);
      sqlitedatabase.execSQL(sql2);
    } catch (SQLException e) {
      return false;
    }

    String sql3 = String.format("ALTER TABLE `%1$s` ADD `%2$s` SMALLINT NOT NULL DEFAULT 1", "msglog", "pipeline");
    String sql4 = String.format("ALTER TABLE `%1$s` ADD `%2$s` SMALLINT NOT NULL DEFAULT 1", "calllog", "pipeline");
    // The pipeline columns are tried only after both rule columns were added, because a rule
    // failure returns first.
    try {
      sqlitedatabase.execSQL(sql3);
      sqlitedatabase.execSQL(sql4);
    } catch (SQLException e) {
      return false;
    }

    return true;
  }

  /**
   * Builds all eleven tables. The rebuild path of onUpgrade calls it again after dropping tables.
   */
  public final void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE msglog(id integer primary key autoincrement, phone_number varchar(20), date long, subject varchar(20), body varchar(20), read integer, rule integer, pipeline integer, type integer, data BLOB, simid integer)");
    db.execSQL("CREATE TABLE calllog(id integer primary key autoincrement, phone_number varchar(20), date long, lable varchar(20), remarks varchar(20), read integer, rule integer, pipeline integer, simid integer)");
    db.execSQL("CREATE TABLE blacklist(id integer primary key autoincrement,type integer, name varchar(20), phone_number varchar(20), district_type integer)");
    db.execSQL("CREATE TABLE whitelist(id integer primary key autoincrement,type integer, name varchar(20), phone_number varchar(20), district_type integer)");
    db.execSQL("CREATE TABLE ipwhitelist(id integer primary key autoincrement, phone_number varchar(20), contact_name varchar(20))");
    db.execSQL("CREATE TABLE private_password(id integer primary key autoincrement, password varchar(20))");
    db.execSQL("CREATE TABLE private_contact(id integer primary key autoincrement, name BLOB, number BLOB, block_type integer, uid integer)");
    db.execSQL("CREATE TABLE private_call(id integer primary key autoincrement, name BLOB,  number BLOB, date long,  block_type integer, read integer, sim_index integer, duration integer, uid integer)");
    db.execSQL("CREATE TABLE private_message(id integer primary key autoincrement, name BLOB,  address BLOB, date long, body BLOB, mms_recv_type integer, mms_type integer, read integer, sim_index integer, uid integer)");
    db.execSQL("CREATE TABLE IF NOT EXISTS markertype(_id integer primary key autoincrement, type varchar(20), editable integer, date long)");
    // marker is not in onUpgrade's drop list, and IF NOT EXISTS lets the rebuild keep the existing
    // marker table with its rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS marker(address address varchar(20) primary key, marker_type_id integer, upload integer, date long)");
  }

  /**
   * Each block moves oldVersion on and the next block picks it up. An old version of 5 runs the 5,
   * 6, 7 and 8 blocks and ends at 10. b turns false at the first failed helper and stays false
   * through the && b form. An oldVersion below 3 matches no block, so b stays true and nothing
   * changes.
   */
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    boolean b = true;
    // The steps for versions 3 and 4 run only while b is still true.
    if (oldVersion == 3 && b) {
      b = addRuleAndPipeline(db);
      oldVersion = 4;
    }
    if (oldVersion == 4 && b) {
      b = addDistrictType(db);
      oldVersion = 5;
    }
    if (oldVersion == 5) {
      // The helper runs before b is tested, so it still runs after an earlier failure; only b
      // carries that failure forward.
      b = addMsglogTypeAndData(db) && b;
      oldVersion = 6;
    }
    if (oldVersion == 6) {
      // execSQL errors here and in the version 8 block are not caught. They leave onUpgrade
      // instead of setting b.
      db.execSQL("CREATE TABLE ipwhitelist(id integer primary key autoincrement, phone_number varchar(20), contact_name varchar(20))");
      oldVersion = 7;
    }
    if (oldVersion == 7) {
      b = addSimIdColumns(db) && b;
      oldVersion = 8;
    }
    if (oldVersion == 8) {
      // private_call is created here already holding duration, so the version 9 step is skipped.
      db.execSQL("CREATE TABLE private_password(id integer primary key autoincrement, password varchar(20))");
      db.execSQL("CREATE TABLE private_contact(id integer primary key autoincrement, name BLOB, number BLOB, block_type integer, uid integer)");
      db.execSQL("CREATE TABLE private_call(id integer primary key autoincrement, name BLOB,  number BLOB, date long,  block_type integer, read integer, sim_index integer, duration integer, uid integer)");
      db.execSQL("CREATE TABLE private_message(id integer primary key autoincrement, name BLOB,  address BLOB, date long, body BLOB, mms_recv_type integer, mms_type integer, read integer, sim_index integer, uid integer)");
      db.execSQL("CREATE TABLE IF NOT EXISTS markertype(_id integer primary key autoincrement, type varchar(20), editable integer, date long)");
      db.execSQL("CREATE TABLE IF NOT EXISTS marker(address address varchar(20) primary key, marker_type_id integer, upload integer, date long)");
      oldVersion = 10;
    }
    if (oldVersion == 9) {
      // Reached only when the stored version is 9, because the version 8 block jumps straight to
      // 10.
      b = addPrivateCallDuration(db) && b;
      oldVersion = 10;
    }

    if (!b) {
      // 如果添加表完整性异常，则删除表，并重新创建一遍
      try {
        // Drop errors are swallowed so that onCreate still runs.
        db.execSQL("DROP TABLE IF EXISTS `msglog`");
        db.execSQL("DROP TABLE IF EXISTS `calllog`");
        db.execSQL("DROP TABLE IF EXISTS `blacklist`");
        db.execSQL("DROP TABLE IF EXISTS `whitelist`");
        db.execSQL("DROP TABLE IF EXISTS `ipwhitelist`");

        db.execSQL("DROP TABLE IF EXISTS `private_call`");
        db.execSQL("DROP TABLE IF EXISTS `private_contact`");
        db.execSQL("DROP TABLE IF EXISTS `private_message`");
        db.execSQL("DROP TABLE IF EXISTS `private_password`");
        db.execSQL("DROP TABLE IF EXISTS `markertype`");
      } catch (Exception e) {
      }
      onCreate(db);
    }
  }
}
