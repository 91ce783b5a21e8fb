/*
 * Content provider that publishes the binders held in ServiceCache. query ignores its arguments
 * and returns all of them as a ServiceCursor. Because the provider observes ServiceCache, every
 * change to the cache calls notifyChange on its URI, so clients can query again. Insert, update
 * and delete do nothing.
 */
package com.zenralix.security.service.manager;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Observable;
import java.util.Observer;

public class ServiceProvider extends ContentProvider implements Observer {

    private Uri uri;

    /**
     * For a package named a.b, the authority is a.b.service.
     */
    static Uri buildUri(Context context) {
        return Uri.parse(String.format("content://%1$s.service", context.getPackageName()));
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        Context context = getContext();
        this.uri = buildUri(context);
        // Registering as an observer here means change notifications start as soon as the provider
        // is created.
        ServiceCache.registerObserver(this);
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return new ServiceCursor(ServiceCache.getAllBinders());
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public void update(Observable observable, Object data) {
        Context context = getContext();
        ContentResolver resolver = context.getContentResolver();
        resolver.notifyChange(this.uri, null);
    }
}
