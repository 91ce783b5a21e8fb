/*
 * Decides whether an installed package matches adware rules and caches that answer per package
 * through AdwareProvider. loadDetail serves a stored row while it is still valid; otherwise it
 * calls buildDetail against the AdwareDatabase rules and writes the new row back.
 * updatePatternVersion replaces the rule database and changes the stored pattern version, which
 * makes every stored row stale for the next loadDetail.
 */
package com.zenralix.security.service.adblock;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;

public final class AdwareManager {
    private Context context;
    /**
     * Rule database used by getEntries, buildDetail and updatePatternVersion.
     */
    private AdwareDatabase cache;

    public AdwareManager(Context context)
    {
        this.context = context;
        this.cache = new AdwareDatabase(context);
    }

    public final SparseArray getEntries()
    {
        return this.cache.getEntriesById();
    }

    public final AdwareResult loadDetail(AppPackageFile packageFile)
    {
        String packageName = packageFile.getPackageName();
        int versionCode = packageFile.getPackageInfo2().versionCode;
        // Compared with each stored row's pattern_version; if this returns null, equals throws and
        // the outer catch returns null.
        String patternVersion = SettingsStore.getString2("adblock_pattern_version");
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(AdwareProvider.CONTENT_URI, null, "package=?", new String[] { packageName }, null);
            // Reuse the stored result while it was scanned and package and pattern versions still match.
            if ((cursor != null) && (cursor.getCount() == 1) && (cursor.moveToNext()) && (cursor.getInt(cursor.getColumnIndexOrThrow("is_scanned")) != 0) && (patternVersion.equals(cursor.getString(cursor.getColumnIndexOrThrow("pattern_version")))) && (versionCode == cursor.getInt(cursor.getColumnIndexOrThrow("version_code")))) {
                return AdwareResult.fromCursor(cursor);
            }
            // The cached row is missing, duplicated, stale or not scanned, so the result is rebuilt from the
            // current rules.
            AdwareResult result = buildDetail(packageFile);
            // Deleting before inserting keeps at most one row per package, which the
            // count-equals-one check above relies on.
            try {
                this.context.getContentResolver().delete(AdwareProvider.CONTENT_URI, "package=?", new String[] { result.packageName });
                this.context.getContentResolver().insert(AdwareProvider.CONTENT_URI, result.toContentValues());
            } catch (Throwable ignored) {
                // A failed store still returns the freshly built result.
            }
            return result;
        } catch (Throwable t) {
            // Any failure, including a missing column from getColumnIndexOrThrow, yields null
            // rather than an exception; the finally block still closes the cursor, also after the
            // early return.
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Only a successful update refreshes the cache, stores the new database version as
     * adblock_pattern_version and sets adblock_require_rescan; a false result leaves settings
     * untouched.
     */
    public final boolean updatePatternVersion(String patternFile)
    {
        boolean updated = this.cache.updateDatabase(patternFile);
        if (updated) {
            this.cache.refresh();
            SettingsStore.setString("adblock_pattern_version", this.cache.getDbVersion());
            SettingsStore.setBoolean("adblock_require_rescan", true);
        }
        return updated;
    }

    public final AdwareResult buildDetail(AppPackageFile packageFile)
    {
        ArrayList rules = new ArrayList();
        boolean scanned = true;
        try {
            rules.addAll( this.cache.getEntriesForPackage(packageFile));
        } catch (Throwable ignored) {
            // A matching error gives a result marked not scanned, which loadDetail doesn't reuse.
            scanned = false;
        }
        String patternVersion = SettingsStore.getString2("adblock_pattern_version");
        RuleSet ruleSet = com.zenralix.security.service.adblock.RuleSet.newBuilder().setName(patternVersion).addAllRules(rules).build();
        String packageName = packageFile.getPackageName();
        int versionCode = packageFile.getPackageInfo2().versionCode;
        boolean hasAdware;
        // Any matched rule marks adware: zero rules give false, one or more give true.
        if (rules.size() == 0) {
            hasAdware = false;
        } else {
            hasAdware = true;
        }
        return new AdwareResult(packageName, versionCode, scanned, hasAdware, System.currentTimeMillis(), patternVersion, ruleSet);
    }
}
