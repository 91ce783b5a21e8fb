/*
 * Coordinates backup and restore around a static, ordered set of nine handlers: when a restore
 * flag file exists, restore calls moveFiles on each handler with the app context and a
 * "backup_"-prefixed context, holding a file lock so only one caller at a time runs it.
 * Construction registers the service in ServiceCache, and start2 triggers that construction. The
 * overridden entry points stop SecurityService and may schedule an exit, or start one background
 * thread per package request. newRequestHeader fills a RecordBuilder2 with the shared request
 * fields.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.manager.ServiceCache;
import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BackupService extends BackupServiceStub
{
	private static BackupService instance;

	private static BackupHandler contactsHandler = new ConfigMigrator();
	private static BackupHandler smsHandler = new StatsMigration();
	private static BackupHandler callLogHandler = new TrafficTablesMigration();
	private static BackupHandler bookmarkHandler = new OptimizerDbMigration();
	private static BackupHandler settingsHandler = new TelephonyMigration();
	private static BackupHandler appHandler = new PrivatePhoneMigration();
	private static BackupHandler wifiHandler = new WifiBackup();
	private static BackupHandler dictHandler = new DictionaryBackup();
	private static BackupHandler accountHandler = new AccountBackup();

	/**
	 * Iteration follows insertion order from the static block, so contactsHandler runs last during
	 * restore; each handler instance appears once.
	 */
	static final LinkedHashSet<BackupHandler> handlers = new LinkedHashSet<BackupHandler>();

	// Restore order of the handlers
	static
	{
		handlers.add(smsHandler);
		handlers.add(callLogHandler);
		handlers.add(settingsHandler);
		handlers.add(appHandler);
		handlers.add(bookmarkHandler);
		handlers.add(wifiHandler);
		handlers.add(dictHandler);
		handlers.add(accountHandler);
		handlers.add(contactsHandler);
	}

	private BackupService()
	{
		// Registration happens in the constructor, so each start2 call registers a new instance
		// under the same key.
		ServiceCache.putBinder("BackupService", this);
	}

	static RecordBuilder2 newRequestHeader(Context context, String token)
	{
		RecordBuilder2 builder = Notice.newBuilder();
		builder.setCount(0);
		builder.setTime(System.currentTimeMillis());
		builder.setName(LBEApplication.versionName);
		builder.setHost(LBEApplication.channel);
		builder.setPath(CommonUtils.getDeviceId2(context));

		// The token is optional
		if (token != null && token.length() > 0)
			builder.setExtra(token);
		return builder;
	}

	@Override
	public final void scheduleBackup(long intervalMillis, boolean exit)
	{
		// SecurityService is stopped on every call; the delayed ExitTask is posted only when exit
		// is true, on the main looper after intervalMillis.
		LBEApplication.getInstance().stopService(new Intent(LBEApplication.getInstance(), SecurityService.class));

		if (exit)
			new Handler(Looper.getMainLooper()).postDelayed(new ExitTask(this), intervalMillis);
	}

	@Override
	public final void restorePackage(String name, int flags, BackupObserver callback)
	{
		// The callback is handed to the task, which runs on a new thread, and this method returns
		// without waiting for it.
		new Thread(new UploadTask(LBEApplication.getInstance(), name, flags, callback)).start();
	}

	@Override
	public final void backupPackage(String name, String token, int flags, BackupObserver callback)
	{
		new Thread(new DownloadTask(LBEApplication.getInstance(), name, token, flags, callback)).start();
	}

	// Runs a pending restore once, guarded by a file lock, when the restore flag file exists.
	public static void restore(Context context)
	{
		FileChannel fc = null;
		FileLock lock = null;
		try
		{
			fc = new RandomAccessFile(context.getFileStreamPath("restore.lock"), "rwd").getChannel();
			// lock() blocks while another holder keeps restore.lock, so concurrent callers run one
			// after another.
			lock = fc.lock();

			File restoreFile = context.getFileStreamPath("restore.flag");
			if (restoreFile.exists())
			{
				// The flag is deleted before any handler runs, so if a handler throws, the
				// remaining handlers are skipped and a later call does not retry the restore.
				restoreFile.delete();
				Context backupContext = PrefixContextFactory.create(context, "backup_");

				Iterator it = handlers.iterator();
				while (it.hasNext())
				{
					BackupHandler mh = (BackupHandler)it.next();
					mh.moveFiles(context, backupContext);
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only printed, and the caller gets no signal of them.
			e.printStackTrace();
		}
		finally
		{
			if (lock != null)
				try
				{
					lock.release();
				}
				catch (Exception e)
				{
					// do nothing
				}
		}
	}

	public static void start2()
	{
		instance = new BackupService();
	}
}
