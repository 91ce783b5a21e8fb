/*
 * Base for number-lookup providers. It holds the context and listener that the query tasks read
 * through their owner, and it writes results into two content-provider caches. saveResult stores
 * category and count in the marker cache, and saveName stores a name in the yellow-page cache;
 * both stamp the row with the current time in milliseconds.
 */
package com.zenralix.security.service.phone.block;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.provider.MarkerCacheContract;
import com.zenralix.security.service.phone.provider.YellowPageCacheContract;

public abstract class PhoneLookupBase {
    protected Context context;
    /**
     * May be null; every task checks it before calling it.
     */
    protected LookupListener listener;

    PhoneLookupBase(Context context, LookupListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract SparseArray getCategories();

    public abstract void lookup(PhoneCall call);

    /**
     * Called from the query threads, so the insert runs off the caller's thread, and each call
     * inserts a new row.
     */
    protected final void saveResult(PhoneCall call, LookupResult result) {
        ContentValues values = new ContentValues();
        values.put("number", call.getRawNumber());
        values.put("type", result.categoryId);
        values.put("date", System.currentTimeMillis());
        values.put("count", result.count);
        this.context.getContentResolver().insert(MarkerCacheContract.contentUri, values);
    }

    protected final void saveName(PhoneCall call, String name) {
        ContentValues values = new ContentValues();
        values.put("number", call.getRawNumber());
        values.put("name", name);
        values.put("date", System.currentTimeMillis());
        this.context.getContentResolver().insert(YellowPageCacheContract.contentUri, values);
    }

    public abstract void uploadMark(String phone, int catId, String catTitle);
}
