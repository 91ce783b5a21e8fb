/*
 * Stores event log entries in the "eventlog" table of a SQLite database opened once in the
 * constructor and kept open; the delete, insert and query overrides all run on that one writable
 * handle.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.hips.HipsConfig;
import com.zenralix.security.service.core.sdk.hips.HipsLogDatabase;

public final class SqliteEventLogStore extends EventControllerStub {
	private Context context;
	private HipsLogDatabase dbHelper;
	private SQLiteDatabase database;
	private HipsConfig config;

	public SqliteEventLogStore(final Context context, final HipsConfig hipsConfig) {
		super();
		this.context = context;
		this.config = hipsConfig;
		this.dbHelper = new HipsLogDatabase(this.context, this.config);
		// Opening here does disk work during construction, and a failure to open propagates out of
		// the constructor.
		this.database = this.dbHelper.getWritableDatabase();
	}

	@Override
	public final int deleteEvents(final String selection) {
		return this.database.delete("eventlog", selection, null);
	}

	@Override
	public final long insertEvent(final EventLog eventLog) {
		// replace() inserts the row or overwrites one whose unique key clashes, returning the row
		// id or -1 on error.
		return this.database.replace("eventlog", null, eventLog.toContentValues());
	}

	@Override
	public final EventLog[] queryEvents(final String selection, final String orderBy) {
		Cursor cursor = null;
		try {
			cursor = this.database.query("eventlog", null, selection, null, null, null, orderBy);
			return (EventLog[])EventLog.fromCursor(cursor).toArray(new EventLog[0]);
		}
		catch(Exception e) {
			// Any query or conversion failure yields an empty array rather than null, so callers
			// need no null check.
			return new EventLog[0];
		}
		finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}
}
