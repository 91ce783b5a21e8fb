/*
 * Handles traffic statistics during restore by emptying them. moveFiles drops and recreates the
 * global and per-uid traffic tables in the current database, while restoreFrom and backupTo do
 * nothing. As a result, traffic history is neither backed up nor carried over.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.network.internal.TrafficDatabaseHelper;

final class TrafficTablesMigration implements BackupHandler
{
    @Override
    public void cleanup(Context context)
    {
        /* blank */
    }

    @Override
    public void moveFiles(Context context, Context backupContext)
    {
        // The helper is built on the current context, not backupContext, so only the live database
        // is touched.
        TrafficDatabaseHelper helper = new TrafficDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        try
        {
            // Dropping first lets CREATE TABLE run without a name clash and leaves both tables
            // present and empty.
            db.execSQL("DROP TABLE IF EXISTS `global_traffic`");
            db.execSQL("DROP TABLE IF EXISTS `uid_traffic`");

            db.execSQL("CREATE TABLE `global_traffic` (" +
                       "`date` INTEGER PRIMARY KEY, " +
                       "`cellrx` BIGINT NOT NULL DEFAULT 0, " +
                       "`celltx` BIGINT NOT NULL DEFAULT 0, " +
                       "`wifirx` BIGINT NOT NULL DEFAULT 0, " +
                       "`wifitx` BIGINT NOT NULL DEFAULT 0)");

            db.execSQL("CREATE TABLE `uid_traffic` (" +
                       "`date_uid` BIGINT PRIMARY KEY, " +
                       "`cellrx` BIGINT NOT NULL DEFAULT 0, " +
                       "`celltx` BIGINT NOT NULL DEFAULT 0, " +
                       "`wifirx` BIGINT NOT NULL DEFAULT 0, " +
                       "`wifitx` BIGINT NOT NULL DEFAULT 0)");
        }
        catch (Exception e)
        {
            /* ignored */
        }
        finally
        {
            // Runs whether or not a statement failed, since the catch above swallows SQL errors.
            db.close();
        }
    }

    @Override
    public void restoreFrom(ScanResult result, Context prefContext, Context dbContext)
    {
        /* blank */
    }

    @Override
    public void backupTo(ScanReportBuilder2 report, Context context)
    {
        /* blank */
    }

}
