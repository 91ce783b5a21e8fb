/*
 * Base loader whose subclasses supply loadData, which runs on the background thread. The last list
 * is cached and delivered again on each start. A fresh load is forced when content changed or on
 * the second start, so the first start alone shows only the cached list.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

public class ResultLoader extends AsyncTaskLoader {
    private int count;
    List result;

    public ResultLoader(final Context context) {
        super(context);
        this.count = 0;
    }

    /**
     * The list is always cached, but it is passed on to the loader framework only while the loader
     * is started.
     */
    private void setResult(final List result) {
        this.isReset();
        this.result = result;
        if (this.isStarted()) {
            super.deliverResult(result);
        }
    }

    public List loadData() {
        return null;
    }

    public final List getResult() {
        return this.result;
    }

    public void deliverResult(final Object o) {
        this.setResult((List)o);
    }

    public Object loadInBackground() {
        return this.loadData();
    }

    /**
     * Also cancels any load in flight, so an abandoned loader does no further work.
     */
    protected void onAbandon() {
        super.onAbandon();
        this.cancelLoad();
    }

    /**
     * Stops loading and drops the cached list, so the next start has nothing to redeliver.
     */
    protected void onReset() {
        super.onReset();
        this.onStopLoading();
        if (this.result != null) {
            final List result = this.result;
            this.result = null;
        }
    }

    protected void onStartLoading() {
        if (this.result != null) {
            this.setResult(this.result);
        }
        // count is 0 on the first start and 1 on the second, so without a content change only the
        // second start calls forceLoad.
        if (this.takeContentChanged() || this.count == 1) {
            this.forceLoad();
        }
        ++this.count;
    }
}
