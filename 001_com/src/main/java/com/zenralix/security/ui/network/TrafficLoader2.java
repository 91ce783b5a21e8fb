/*
 * Loads today's per-uid traffic in the background and splits it into a mobile list and a wifi list
 * of TrafficItem, each with percent shares and sorted by TrafficComparator. The last result is
 * cached in result. onStartLoading redelivers the cached result and reloads only when there is
 * none or the content has changed, while stopping and resetting cancel any running load.
 * deliverResult goes through publishResult, so the cache is updated even while the loader is
 * stopped.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Pair;
import android.util.SparseArray;

import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.TrafficRecord;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class TrafficLoader2 extends AsyncTaskLoader {
    private Pair result;

    public TrafficLoader2(Context context) {
        super(context);
    }

    // Builds the mobile and wifi lists of today's traffic per app; on error the lists gathered so far are returned
    private Pair collectTraffic() {
        List mobileItems = new ArrayList();
        List wifiItems = new ArrayList();
        try {
            SparseArray records = TrafficQuery.getTodayUidTraffic(getContext());
            long mobileTotal = 0L;
            long wifiTotal = 0L;
            for (int i = 0; i < records.size(); i++) {
                TrafficItem mobileItem;
                TrafficItem wifiItem;
                try {
                    // Both items share one app object; a uid whose record or app lookup throws is
                    // skipped for both lists, and its bytes do not reach the totals.
                    TrafficRecord record = (TrafficRecord) records.get(records.keyAt(i));
                    mobileItem = new TrafficItem();
                    wifiItem = new TrafficItem();
                    SdkAppFile app = AppPackageFile.forUid(getContext().getApplicationContext(), record.getUid());
                    mobileItem.app = app;
                    wifiItem.app = app;
                    // bytes sums received and sent on that network, for example 3000 rx + 1000 tx
                    // gives 4000.
                    mobileItem.bytes = record.getCellRx() + record.getCellTx();
                    mobileTotal += mobileItem.bytes;
                    wifiItem.bytes = record.getWifiRx() + record.getWifiTx();
                    wifiTotal += wifiItem.bytes;
                } catch (Exception exception) {
                    continue;
                }
                // An app with no traffic on one network is left out of that list only.
                if (mobileItem.bytes > 0L)
                    mobileItems.add(mobileItem);
                if (wifiItem.bytes > 0L)
                    wifiItems.add(wifiItem);
            }
            for (Iterator iterator = mobileItems.iterator(); iterator.hasNext();) {
                TrafficItem item = (TrafficItem) iterator.next();
                // Integer division truncates: 4000 of a 12000 total gives 400000/12000 = 33. Items
                // are only added when their bytes are above zero, so this runs only for a list
                // whose total has grown above zero.
                item.percent = (int) ((100L * item.bytes) / mobileTotal);
            }
            for (Iterator iterator = wifiItems.iterator(); iterator.hasNext();) {
                TrafficItem item = (TrafficItem) iterator.next();
                item.percent = (int) ((100L * item.bytes) / wifiTotal);
            }
            Collections.sort(mobileItems, new TrafficComparator());
            Collections.sort(wifiItems, new TrafficComparator());
        } catch (Exception exception) {
        }
        return new Pair(mobileItems, wifiItems);
    }

    private void publishResult(Pair pair) {
        result = pair;
        // Only a started loader hands the result to the callbacks; otherwise it is just kept for
        // the next onStartLoading.
        if (isStarted()) {
            super.deliverResult(pair);
        }
    }

    public final void deliverResult(Object obj) {
        publishResult((Pair) obj);
    }

    public final Object loadInBackground() {
        return collectTraffic();
    }

    protected final void onReset() {
        cancelLoad();
        // Clearing the cache makes the next start run a fresh load.
        if (result != null)
            result = null;
    }

    protected final void onStartLoading() {
        if (result != null)
            publishResult(result);
        if (takeContentChanged() || result == null)
            forceLoad();
    }

    protected final void onStopLoading() {
        cancelLoad();
    }
}
