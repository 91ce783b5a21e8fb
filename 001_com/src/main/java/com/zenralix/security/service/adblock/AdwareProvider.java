/*
 * ContentProvider over the adware_result table, which holds per-package scan results. Insert, bulk
 * insert, delete and query each run inside a database transaction and reset a delayed message on
 * handler. Inserts then push the matched rule ids and package names into the SDK's stored OpsDelta
 * for the affected packages. URI code 1 addresses the whole table and code 2 a single row by
 * numeric id; update is refused and getType gives null. onCreate must run before any other call,
 * since it creates the database helper and fetches the SDK facade.
 */
package com.zenralix.security.service.adblock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.database.DatabaseUtilsCompat;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.adblock.adware.AdwareDbHelper;
import com.zenralix.security.service.adblock.adware.AdwareResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AdwareProvider extends ContentProvider {
    private static final Uri AUTHORITY_URI = Uri.parse("content://com.zenralix.security.service.adware");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "adware_result");
    /**
     * Maps the table URI to 1 and "adware_result/" plus one segment to 2; anything else gives -1,
     * which every method rejects.
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * Bound to the main looper. Message 1 is removed at the start of each database access and
     * posted again 20000 ms after it, so it fires only after 20 seconds with no access.
     */
    public Handler handler;
    int flags = 0;
    AdwareDbHelper database;
    /**
     * Passed to AdwareDbHelper in onCreate.
     */
    private SQLiteDatabase.CursorFactory cursorFactory = new AdwareCursorFactory(this);
    private SdkFacade securityService;

    static {
        UriMatcher matcher = new UriMatcher(-1);
        URI_MATCHER = matcher;
        matcher.addURI("com.zenralix.security.service.adware", "adware_result", 1);
        URI_MATCHER.addURI("com.zenralix.security.service.adware", "adware_result/*", 2);
    }

    public AdwareProvider()
    {
        this.handler = new DatabaseCloseHandler(this, Looper.getMainLooper());
    }

    /**
     * Rebuilds one package's delta from its result. ruleIds holds each rule's id in list order,
     * and packages collects the distinct BP_PACKAGE_NAME values across all rules. For example,
     * rules 5 and 9, where only rule 9 has block points naming a and b, give ruleIds {5, 9} and
     * packages {a, b}. Nothing is saved when the SDK has no stored info for the package.
     */
    private void cacheAppPackages(AdwareResult result)
    {
        int[] ruleIds = new int[result.adwareSet.getRulesList().size()];
        HashSet packages = new HashSet();
        int index = 0;
        Iterator ruleIterator = result.adwareSet.getRulesList().iterator();
        while(ruleIterator.hasNext()){
            AdwareRecord record = (AdwareRecord) ruleIterator.next();
            int id = record.getId();
            ruleIds[index]=id;
            Iterator pointIterator = record.getBlockPoints().iterator();

            while (pointIterator.hasNext()) {
                BlockPoint blockPoint = (BlockPoint) pointIterator.next();
                if (blockPoint.getType() == BlockPointType.BP_PACKAGE_NAME)
                    packages.add(blockPoint.getValue().c());
            }
            index++;
        }
        OpsDelta delta = this.securityService.getAdwareInfo(result.packageName);
        if (delta != null) {
            delta.clearDelta();
            delta.applyChanges(ruleIds, packages);
            this.securityService.saveAdwareInfo(result.packageName, delta);
        }
    }

    /**
     * Batch form of cacheAppPackages. It fetches every stored info in one call, builds the same id
     * array and package set for each result, and saves all changed deltas together. Results whose
     * package has no stored info are left out of the saved map.
     */
    private void cacheAllPackages(AdwareResult[] results)
    {
        HashMap storedInfos = this.securityService.getAdwareInfos((String[])null);
        HashMap updatedInfos = new HashMap();
        int count = results.length;
        // The loop exits from inside its body: when k reaches count, the collected map is saved
        // and the method returns. An empty results array saves an empty map.
        for (int k = 0; ; ++k) {
            if (k >= count) {
                this.securityService.saveAdwareInfos(updatedInfos);
                return;
            }
            AdwareResult result = results[k];
            int[] ruleIds = new int[result.adwareSet.getRulesList().size()];
            HashSet packages = new HashSet();
            int index = 0;
            Iterator ruleIterator = result.adwareSet.getRulesList().iterator();
            while(ruleIterator.hasNext()){
                AdwareRecord record = (AdwareRecord) ruleIterator.next();
                int id = record.getId();
                ruleIds[index]=id;
                Iterator pointIterator = record.getBlockPoints().iterator();
                while (pointIterator.hasNext()) {
                    BlockPoint blockPoint = (BlockPoint) pointIterator.next();
                    if (blockPoint.getType() == BlockPointType.BP_PACKAGE_NAME)
                        packages.add(blockPoint.getValue().c());
                }
                index++;
            }
            OpsDelta delta = (OpsDelta)storedInfos.get(result.packageName);
            if (delta != null) {
                delta.clearDelta();
                delta.applyChanges(ruleIds, packages);
                updatedInfos.put(result.packageName, delta);

            }
        }

    }

    /**
     * Only the table URI is accepted; a row URI falls through to the exception. Each row goes
     * through replace, that is insert-or-replace, and the returned count includes only rows for
     * which replace did not return -1.
     */
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        int inserted = 0;
        switch (URI_MATCHER.match(uri)) {
            case 2:
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            case 1:

                // Locks the class object, the same lock used by insert and query.
                synchronized (AdwareProvider.class) {
                    this.handler.removeMessages(1);
                    SQLiteDatabase db = this.database.getWritableDatabase();
                    db.beginTransaction();
                    ContentValues[] rows = values;
                    int k = rows.length;
                    for (int l = 0; ; ++l) {
                        if (l >= k) {
                            db.setTransactionSuccessful();
                            db.endTransaction();
                            this.handler.sendEmptyMessageDelayed(1, 20000L);
                            break;
                        }
                        ContentValues row = rows[l];
                        if (db.replace("adware_result", null, row) >= 0L)
                            ++inserted;
                    }
                }
                // Each input row is turned into an AdwareResult for the SDK cache, and
                // cacheAllPackages runs before observers are notified.
                AdwareResult[] adwareResults = new AdwareResult[values.length];
                for (int j = 0; ; ++j) {
                    if (j >= values.length) {
                        cacheAllPackages(adwareResults);
                        getContext().getContentResolver().notifyChange(uri, null);
                        return inserted;
                    }
                    AdwareResult result = AdwareResult.fromContentValues(values[j]);
                    adwareResults[j] = result;
                }
        }
    }

    /**
     * For a row URI, concatenateWhere ANDs the parsed id with the caller's selection; a
     * non-numeric last segment makes parseId throw. Observers are notified only when at least one
     * row was removed.
     */
    public int delete(Uri uri, String selectionArg, String[] selectionArgs)
    {
        String arg=selectionArg;
        switch (URI_MATCHER.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            case 1:
                break;
            case 2:
                arg = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), arg);
        }
        int deleted;
        synchronized (this) {
            this.handler.removeMessages(1);
            SQLiteDatabase db = this.database.getWritableDatabase();
            db.beginTransaction();
            deleted = db.delete("adware_result", arg, selectionArgs);
            db.setTransactionSuccessful();
            db.endTransaction();
            this.handler.sendEmptyMessageDelayed(1, 20000L);
        }
        if (deleted != 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return deleted;
    }

    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * A null values argument becomes an empty ContentValues before the insert, and only the table
     * URI is accepted.
     */
    public Uri insert(Uri uri, ContentValues contentValues)
    {
        if (contentValues == null)
            contentValues = new ContentValues();
        switch (URI_MATCHER.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            case 1:
                break;
        }
        long rowId;
        synchronized (AdwareProvider.class) {
            this.handler.removeMessages(1);

            SQLiteDatabase db = this.database.getWritableDatabase();
            db.beginTransaction();
            rowId = db.insert("adware_result", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            this.handler.sendEmptyMessageDelayed(1, 20000L);
        }

        // insert returns -1 on failure, which ends in SQLException with no notification or SDK
        // update. On success, observers of the new row's URI are notified (id 7 gives
        // ".../adware_result/7"), and the SDK cache is updated from the same values.
        if (rowId >= 0L) {
            Uri rowUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(rowUri, null);
            cacheAppPackages(AdwareResult.fromContentValues(contentValues));
            return rowUri;

        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Returning true reports a successful start to the framework.
     */
    public boolean onCreate()
    {
        this.database = new AdwareDbHelper(getContext(), this.cursorFactory);
        this.securityService = ServiceLocator.getSdkFacade();
        return true;
    }

    /**
     * A row URI narrows the selection to that id. The returned cursor is registered on the request
     * URI, so notifyChange calls from insert, bulkInsert and delete on matching URIs reach its
     * observers.
     */
    public Cursor query(Uri uri, String[] projection, String selectionArg, String[] selectionArgs, String sortOrder)
    {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String inputSelectionArg = null;
        switch (URI_MATCHER.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            case 1:
                inputSelectionArg = selectionArg;
                builder.setTables("adware_result");
                break;
            case 2:
                inputSelectionArg = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selectionArg);
                builder.setTables("adware_result");
        }
        Cursor cursor;
        synchronized (AdwareProvider.class) {
            this.handler.removeMessages(1);
            SQLiteDatabase db = this.database.getReadableDatabase();
            db.beginTransaction();
            // The cursor is built inside the transaction and handed back after the transaction
            // ends.
            cursor = builder.query(db, projection, inputSelectionArg, selectionArgs, null, null, sortOrder);
            db.setTransactionSuccessful();
            db.endTransaction();
            this.handler.sendEmptyMessageDelayed(1, 20000L);
        }
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        throw new UnsupportedOperationException("update not supported");
    }
}
