/*
 * Creates and upgrades the SQLite database holding the block log, black and white lists, keywords,
 * markers, marker types and two caches. On a fresh database onCreate builds the schema, has
 * MigrationRunner copy legacy rows in, then seeds marker types so built-in and unknown types
 * overwrite migrated rows sharing their ids. onUpgrade instead steps an existing database forward
 * one schema version at a time, reusing the same seeding.
 */
package com.zenralix.security.service.phone.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.schema.MigrationRunner;

public final class TelephonyDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Kept for resolving the localized name of the unknown marker type during seeding and upgrade.
	 */
	private Context context;

	public TelephonyDatabaseHelper(Context context)
	{
		super(context, "lbesec_telephony.db", null, 6);
		this.context = context;
	}

	// Writes the built-in marker categories, optionally followed by the editable "unknown" type (id 100)
	private void seedMarkerTypes(SQLiteDatabase db, boolean useUnknownZero)
	{
		// Each category is written with _id equal to its catId and editable 0; replace overwrites
		// any row with that _id, so rerunning the seed refreshes names and dates instead of
		// duplicating rows.
		SparseArray<String> kvs = com.zenralix.security.service.phone.block.LookupFactory.create(null)
				.getCategories();
		for (int i = 0; i < kvs.size(); i++)
		{
			int catId = kvs.keyAt(i);
			String typeName = kvs.valueAt(i);
			ContentValues values = new ContentValues();
			values.put("catId", catId);
			values.put("editable", 0);
			values.put("name", typeName);
			values.put("date", System.currentTimeMillis());
			values.put("_id", catId);
			db.replace("markertype", null, values);
		}
		// The unknown type uses catId -1 and the fixed _id 100; replace means a migrated row
		// already holding _id 100 is overwritten.
		if (useUnknownZero)
		{
			ContentValues values = new ContentValues();
			values.put("catId", -1);
			values.put("editable", 1);
			values.put("name", this.context.getString(R.string.MarkDetailActivity_Unknown));
			values.put("date", System.currentTimeMillis());
			values.put("_id", 100);
			db.replace("markertype", null, values);
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase sqliteDatabase)
	{
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS blocklog");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS blacklist");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS whitelist");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS ipwhitelist");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS keyword");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS marker");
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS markertype");
		sqliteDatabase.execSQL("drop table if exists marker_cache");
		sqliteDatabase.execSQL("drop table if exists yellowpage_cache");

		sqliteDatabase
				.execSQL("CREATE TABLE blocklog(_id integer primary key autoincrement, type integer, phone_number ntext, date long, read integer, simid integer, title ntext, body ntext, raw blob)");

		sqliteDatabase
				.execSQL("CREATE TABLE blacklist(_id integer primary key autoincrement, phone_number ntext, name ntext, apply_to integer, type integer)");
		sqliteDatabase
				.execSQL("CREATE TABLE whitelist(_id integer primary key autoincrement, phone_number ntext, name ntext, apply_to integer, type integer)");
		sqliteDatabase
				.execSQL("CREATE TABLE ipwhitelist(_id integer primary key autoincrement, phone_number ntext, name ntext)");
		sqliteDatabase.execSQL("CREATE TABLE keyword(_id integer primary key autoincrement, keyword ntext)");
		sqliteDatabase.execSQL("CREATE TABLE marker(_id integer primary key autoincrement, phone_number ntext, marker_type integer, upload integer, date long, duration long default 0)");
		// catId defaults to -1, the same value the unknown type uses and what migrated marker
		// types receive, since their migration sets no catId.
		sqliteDatabase.execSQL("create table markertype(_id integer primary key autoincrement, name ntext, date long, editable integer, catId integer not null default -1)");
		sqliteDatabase.execSQL("create table marker_cache(number ntext primary key not null, type integer not null, date long, count integer default 0)");

		sqliteDatabase.execSQL("create table yellowpage_cache(number ntext primary key not null, name ntext not null, date long)");

		// Legacy rows are copied only after all tables exist, because the migration steps insert
		// into these tables.
		new MigrationRunner().migrateAll(LBEApplication.getInstance(), sqliteDatabase);

		// Seeding runs after migration so built-in and unknown types replace migrated marker types
		// sharing their _id, e.g. a legacy row with _id 100 ends up as the unknown type.
		seedMarkerTypes(sqliteDatabase, true);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The blocks below fall through: each bumps version so the next runs, e.g. oldVersion 2
		// applies all three, while oldVersion 4 only rebuilds yellowpage_cache.
		int version = oldVersion;
		if (version == 2 || version == 1)
		{
			db.execSQL("alter table marker add duration long default 0;");
			db.execSQL("alter table markertype add catId integer not null default -1;");
			// Old marker types are wiped first, leaving the unknown type and the built-in types
			// seeded below.
			db.delete("markertype", null, null);
			ContentValues values = new ContentValues();
			values.put("catId", -1);
			values.put("editable", 1);
			values.put("name", this.context.getString(R.string.MarkDetailActivity_Unknown));
			values.put("date", System.currentTimeMillis());
			values.put("_id", 100);
			db.replace("markertype", null, values);
			// Existing markers are reassigned to the "unknown" type
			ContentValues markerUpdate = new ContentValues();
			markerUpdate.put("marker_type", 100);
			db.update("marker", markerUpdate, null, null);
			db.delete("marker", "marker_type = 2", null);
			// false because the unknown type at _id 100 was already written above.
			seedMarkerTypes(db, false);
			version = 3;
		}
		if (version == 3)
		{
			// marker_cache is rebuilt empty, so cached entries from older versions are lost.
			db.execSQL("drop table if exists old_marker");
			db.execSQL("drop table if exists marker_cache");
			db.execSQL("create table marker_cache(number ntext primary key not null, type integer not null, date long, count integer default 0)");
			version = 4;
		}
		if (version == 4)
		{
			db.execSQL("drop table if exists yellowpage_cache");
			db.execSQL("create table yellowpage_cache(number ntext primary key not null, name ntext not null, date long)");
		}
	}
}
