/*
 * One copy pass from a source database into a destination database, run in turn by
 * PrivacyMigrator.
 */
package com.zenralix.security.service.privatephone.migration;

import android.database.sqlite.SQLiteDatabase;

interface MigrationStep {
    void migrate(final SQLiteDatabase src, final SQLiteDatabase dst);

}
