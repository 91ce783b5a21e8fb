/*
 * Stores one lock record in a single-table SQLite database and reads it back. Each static method
 * builds its own helper on the application context, does its work, then closes the database and
 * the helper. All three methods lock on one shared monitor, so a load, a save and a clear never
 * interleave. A save empties the table before inserting, so at most one row exists afterwards.
 */
package com.zenralix.security.keyguard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.keyguard.data.LockRecord;

public final class KeyguardDbHelper extends SQLiteOpenHelper {
	/**
	 * Monitor shared by the three static methods; the object carries no data.
	 */
	private static String lock = new String();

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 */
	public KeyguardDbHelper(Context context) {
		// Schema version is fixed at 1, so onCreate runs only when the file does not exist yet.
		super(context, "lbesec_keyguard.db", null, 1);
	}

	/**
	 * Load the KeyGuard from db.
	 * 
	 * @return The LockRecord
	 */
	public static LockRecord loadKeyguard() {
		// If the query throws or the table is empty, the caller gets the default-constructed
		// record rather than null.
		synchronized (lock) {
			KeyguardDbHelper keyguardDbHelper = new KeyguardDbHelper(LBEApplication.getInstance());
			LockRecord keyGuard = new LockRecord();
			SQLiteDatabase database = keyguardDbHelper.getReadableDatabase();
			Cursor cursor = null;
			try {
				cursor = database.query("MKeyguard", null, null, null, null, null, null);
				// Only the first row is read, which holds the whole record because saves keep a
				// single row.
				if (cursor.moveToFirst()) {
					keyGuard = new LockRecord(cursor);
				}
			} catch (Exception localException1) {
				// fall back to the empty record
			} finally {
				if (cursor != null)
					cursor.close();
			}
			database.close();
			keyguardDbHelper.close();
			return keyGuard;
		}
	}

	/**
	 * Save the keyguard to DB.
	 * 
	 * @param guard
	 *            LockRecord
	 */
	public static void saveKeyguard(LockRecord guard) {
		synchronized (lock) {
			KeyguardDbHelper keyguardDbHelper = new KeyguardDbHelper(LBEApplication.getInstance());
			SQLiteDatabase database = keyguardDbHelper.getWritableDatabase();
			// Deleting before inserting keeps the table at one row, so the next load reads the
			// record just saved.
			database.delete("MKeyguard", null, null);
			database.insert("MKeyguard", null, guard.toContentValues());
			database.close();
			keyguardDbHelper.close();
		}
	}

	/**
	 * Clear the keyguard in the DB.
	 */
	public static void clearKeyguard() {
		synchronized (lock) {
			KeyguardDbHelper keyguardDbHelper = new KeyguardDbHelper(LBEApplication.getInstance());
			SQLiteDatabase database = keyguardDbHelper.getWritableDatabase();
			database.delete("MKeyguard", null, null);
			database.close();
			keyguardDbHelper.close();
		}
	}

	/**
	 * Not used yet, so just return.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Create the keyguard table.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		// Columns must agree with what LockRecord reads from a cursor and writes in
		// toContentValues.
		database.execSQL("CREATE TABLE MKeyguard (_id INTEGER PRIMARY KEY,act INT,pl INT,pa TEXT,pp TEXT,qq TEXT,qa TEXT);");
	}

}
