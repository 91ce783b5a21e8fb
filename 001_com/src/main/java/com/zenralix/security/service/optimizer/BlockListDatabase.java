package com.zenralix.security.service.optimizer;

import android.database.sqlite.SQLiteOpenHelper;

import com.zenralix.security.utility.LockedDatabase;

import java.io.File;

/**
 * Each session creates a new BlockListOpenHelper on the store's context. The lock file and
 * writable flag go to LockedDatabase.
 */
final class BlockListDatabase extends LockedDatabase
{
	final BlockedAppStore owner;
	
	public BlockListDatabase(BlockedAppStore owner, File lockFile, boolean writable)
	{
		super(lockFile, writable);
		this.owner = owner;
	}

	@Override
	public final SQLiteOpenHelper getOpenHelper()
	{
		return new BlockListOpenHelper(owner.context);
	}
}
