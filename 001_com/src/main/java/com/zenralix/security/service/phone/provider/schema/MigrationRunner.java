/*
 * Copies rows from the legacy database into the new telephony database through eight migration
 * steps, each reading one legacy table and inserting into the target. The constructor builds the
 * steps once, each handed this runner, and migrateAll runs them in a fixed order inside one
 * transaction on the target.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MigrationRunner
{
	private EditorHost markerTypeMigration;
	private EditorHost markerMigration;
	private EditorHost msgLogMigration;
	private EditorHost callLogMigration;
	private EditorHost ipWhitelistMigration;
	private EditorHost blacklistMigration;
	private EditorHost whitelistMigration;
	private EditorHost keywordMigration;

	public MigrationRunner()
	{
		this.markerTypeMigration = new MarkerTypeMigration(this);
		this.markerMigration = new MarkerMigration(this);
		this.msgLogMigration = new MsgLogMigration(this);
		this.callLogMigration = new CallLogMigration(this);
		this.ipWhitelistMigration = new IpWhitelistMigration(this);
		this.blacklistMigration = new BlacklistMigrationStep(this);
		this.whitelistMigration = new WhitelistMigrationStep(this);
		this.keywordMigration = new KeywordMigrationStep(this);
	}

	// Copies the data of the legacy database into the new one within a single transaction
	public final void migrateAll(Context context, SQLiteDatabase db)
	{
		// LinkedHashSet keeps insertion order, so marker types are copied before markers, then the
		// lists and keywords, then message and call logs.
		LinkedHashSet<EditorHost> migrations = new LinkedHashSet<EditorHost>();
		migrations.add(this.markerTypeMigration);
		migrations.add(this.markerMigration);
		migrations.add(this.ipWhitelistMigration);

		migrations.add(this.blacklistMigration);
		migrations.add(this.whitelistMigration);
		migrations.add(this.keywordMigration);

		migrations.add(this.msgLogMigration);
		migrations.add(this.callLogMigration);

		PhoneDatabaseHelper sourceHelper = new PhoneDatabaseHelper(context);
		// The legacy database is opened through its own helper and closed, together with that
		// helper, once the transaction ends.
		SQLiteDatabase sourceDb = sourceHelper.getReadableDatabase();

		db.beginTransaction();

		Iterator<EditorHost> iterator = migrations.iterator();
		while (iterator.hasNext())
		{
			iterator.next().migrate(sourceDb, db);
		}

		// Steps that catch their own exceptions still let this commit, keeping the rows inserted
		// before a failure.
		db.setTransactionSuccessful();
		db.endTransaction();

		sourceDb.close();
		sourceHelper.close();
	}
}
