/*
 * Moves, restores and backs up the optimizer's blocked-app list and task whitelist through a Batch
 * message. backupTo reads blocked apps from BlockedAppStore and the whitelist from TaskWhitelist
 * into the batch. restoreFrom writes the same batch back, putting blocked apps into the
 * task_blacklist table and the three whitelist sets into task_whitelist rows with type codes 3, 2
 * and 1. moveFiles swaps the optimizer.db file itself between the two contexts.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.bean.ContentValuesHelper;
import com.zenralix.security.service.optimizer.BlockListOpenHelper;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.TaskWhitelist;

import java.io.File;
import java.util.Iterator;

final class OptimizerDbMigration implements BackupHandler
{
    @Override
    public void cleanup(Context context)
    {
        /* blank */
    }

    /** Replaces optimizer.db with the one found through the backup context. */
    @Override
    public void moveFiles(Context context, Context backupContext)
    {
        // Both paths are resolved by their own context, so a prefixing wrapper passed as
        // backupContext yields the prefixed file name.
        File origDb = context.getDatabasePath("optimizer.db");
        File newDb = backupContext.getDatabasePath("optimizer.db");
        // The current file is deleted first so the rename has a free target.
        origDb.delete();
        newDb.renameTo(origDb);
    }

    /**
     * Migrate optimizer blocked app and ignore list config back to database.
     * 1. Delete all blocked apps.
     * 2. Migrate task_blacklist table.
     * 3. Migrate tag items to task_whitelist tables.
     * 4. Migrate extra items to task_whitelist tables.
     * 5. Migrate label items to task_whitelist tables.
     */
    @Override
    public void restoreFrom(ScanResult result, Context prefContext, Context dbContext)
    {
        Batch batch = result.getMetadata();
        BlockListOpenHelper helper = new BlockListOpenHelper(dbContext);
        BlockedAppStore blockedAppStore = new BlockedAppStore(prefContext);

        // Clearing happens outside the transaction below, so it is not undone if a later write
        // fails.
        blockedAppStore.clearBlockedApps();

        SQLiteDatabase db = helper.getWritableDatabase();
        try
        {
            // All rows below are written in one transaction. If any replace throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row.
            db.beginTransaction();
            if (batch.getItemsCount() > 0)
                for (Entry item : (java.util.List<Entry>) batch.getItemsList())
                {
                    ContentValues v = new ContentValues();
                    // Each item holds a package name as its key and that app's serialized
                    // receivers as its value, as written by backupTo.
                    v.put("name", item.getKey());
                    v.put("receiver", item.getValue());
                    db.replace("task_blacklist", null, v);
                }
            for (Iterator iterator = batch.getTagsList().iterator(); iterator.hasNext();)
            {
                // Type codes 3, 2 and 1 pair with the package, uid and process sets that backupTo
                // stored as tags, extras and labels.
                db.replace("task_whitelist", null,
                        ContentValuesHelper.createValues(-1, 3, (String)iterator.next()));
            }
            for (Iterator iterator = batch.getExtrasList().iterator(); iterator.hasNext();)
            {
                String j = (String) iterator.next();
                db.replace("task_whitelist", null,
                        ContentValuesHelper.createValues(-1, 2, j));
            }
            for (Iterator iterator = batch.getLabelsList().iterator(); iterator.hasNext();)
            {
                db.replace("task_whitelist", null,
                        ContentValuesHelper.createValues(-1, 1, (String)iterator.next()));
            }

            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }

        // The database and helper are closed only after the transaction has ended.
        db.close();
        helper.close();
    }

    @Override
    public void backupTo(ScanReportBuilder2 report, Context context)
    {
        BatchBuilder builder = Batch.newBuilder();
        BlockedAppStore blockedAppStore = new BlockedAppStore(context);
        SparseArray whitelist;
        // One Entry is added per blocked app, in the store's iteration order.
        Iterator<AutostartBlockApp> iterator = blockedAppStore.getBlockedApps().iterator();

        while (iterator.hasNext())
        {
            AutostartBlockApp app = iterator.next();
            EntryBuilder item = Entry.newBuilder();
            item.setKey(app.packageName);
            item.setValue(app.serializeReceivers());
            builder.addItems(item.build());
        }

        // The whitelist is loaded once and split into three sets. restoreFrom maps them back to
        // their type codes.
        whitelist = new TaskWhitelist(context).loadWhitelist();
        builder.addAllTags(TaskWhitelist.getPackageSet(whitelist));
        builder.addAllExtras(TaskWhitelist.getUidSet(whitelist));
        builder.addAllLabels(TaskWhitelist.getProcessSet(whitelist));

        // The builder itself, not a built Batch, is handed to the report.
        report.setConfig(builder);
    }
}
