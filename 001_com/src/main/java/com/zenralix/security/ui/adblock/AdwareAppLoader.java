/*
 * Builds, off the main thread, two lists of installed apps that the content provider flags as
 * adware and for which the SDK returns info, and hands them to the UI as a loader result. The
 * constructor subscribes a receiver to the blocked and unblocked broadcasts. That receiver marks
 * the loader changed and reports a content change, which lets the next load run. loadInBackground
 * builds the lists, deliverResult caches them and passes them on only while the loader is started,
 * and onReset cancels work and drops the subscription.
 */
package com.zenralix.security.ui.adblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.service.adblock.AdwareProvider;
import com.zenralix.security.service.adblock.AdwareRecord;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdwareAppLoader extends AsyncTaskLoader {
    private List               results;

    /**
     * Created with the field so it exists before the constructor registers it; onReset unregisters
     * this same instance.
     */
    private BroadcastReceiver  receiver    = new AdwareChangeReceiver(this);

    /**
     * Set by AdwareChangeReceiver; the forceLoad override reloads only while it is true.
     */
    boolean                    changed;
    private boolean            loading;

    private SdkFacade          adwareSdk;

    public AdwareAppLoader(Context context) {
        super(context);
        adwareSdk = ServiceLocator.getSdkFacade();
        BroadcastManager.getInstance().register(receiver, "com.zenralix.security.adware.blocked");
        BroadcastManager.getInstance().register(receiver, "com.zenralix.security.adware.unblocked");
    }

    /**
     * Each group is first titled with a count of 0 and retitled at the end, so its title is valid
     * even if the build stops early. Any exception in the main block ends the build: entries added
     * so far stay, the rest are dropped, and the cursor is still closed.
     */
    private List loadAdwareLists() {
        loading = true;
        List<AppGroup> dataList;

        dataList = new ArrayList<AppGroup>();

        AppGroup grpUser = new AppGroup(getContext().getString(2131230911, 0),
                                        new ArrayList<AdwareEntry>());

        AppGroup grpSystem = new AppGroup(getContext().getString(2131230912, 0),
                                          new ArrayList<AdwareEntry>());

        dataList.add(grpUser);
        dataList.add(grpSystem);

        Cursor adwareResult = null;

        try {
            Set<String> packageNames = new HashSet<String>();
            for (PackageInfo pkgInfo : getContext().getPackageManager().getInstalledPackages(0))
                packageNames.add(pkgInfo.packageName);

            // Asks the SDK about every installed package; only names present in the returned map
            // survive the filter below.
            Map<String, OpsDelta> sdkMap = adwareSdk.getAdwareInfos(packageNames.toArray(new String[0]));

            adwareResult = getContext().getContentResolver()
                                       .query(AdwareProvider.CONTENT_URI,
                                              null,
                                              "is_adware=?",
                                              new String[] { "1" }, null);

            // Keyed by package name, so if the provider returns two rows for one package, the
            // later row wins.
            Map<String, AdwareResult> adwareResultMap = new HashMap<String, AdwareResult>();
            while (adwareResult.moveToNext()) {
                AdwareResult result = AdwareResult.fromCursor(adwareResult);
                adwareResultMap.put(result.packageName, result);
            }

            for (Map.Entry<String, AdwareResult> entry : adwareResultMap.entrySet()) {
                // Packages flagged by the provider but missing from the SDK map are skipped.
                if (sdkMap.get(entry.getKey()) == null) continue;
                AdwareEntry adwareEntry = new AdwareEntry();
                adwareEntry.adwareRecord = entry.getValue();
                adwareEntry.sdkInfo = sdkMap.get(entry.getKey());
                try {
                    adwareEntry.appInfo = AppPackageFile.forPackage(getContext(), entry.getKey());
                }
                catch (Exception e) {}

                // entries with a record carrying any of these flags go into the first group
                boolean isGoogleSdk = false;
                for (AdwareRecord rec : (List<AdwareRecord>) adwareEntry.adwareRecord.adwareSet.getRulesList())
                    if ((rec.getCategory() & 0x2035304) != 0) {
                        isGoogleSdk = true;
                        break;
                    }

                if (isGoogleSdk)
                    ((List) grpUser.second).add(adwareEntry);
                else
                    ((List) grpSystem.second).add(adwareEntry);
            }
        }
        catch (Exception e) {}
        finally {
            if (adwareResult != null) adwareResult.close();
        }

        // With 3 entries in the first group, its title becomes the same string formatted with 3.
        grpUser.first = getContext().getString(2131230911, ((List) grpUser.second).size());
        grpSystem.first = getContext().getString(2131230912, ((List) grpSystem.second).size());

        // Sorts each group oldest first by the app file's last-modified time, through
        // AdwareEntry.compareTo.
        Collections.sort((List) grpUser.second);
        Collections.sort((List) grpSystem.second);

        return dataList;
    }

    /**
     * Caches the list so a later start can redeliver it, and hands it to the base class only while
     * the loader is started; a stopped loader keeps it for onStartLoading.
     */
    private void setResults(List data) {
        loading = false;
        results = data;

        if (isStarted()) {
            super.deliverResult(results);
        }
    }

    /**
     * Routes the background result through setResults, so the cache is updated even when nothing
     * is delivered.
     */
    @Override
    public final void deliverResult(Object data) {
        setResults((List) data);
    }

    @Override
    public final void forceLoad() {
        // Outside calls only load after a broadcast has set changed; onStartLoading calls
        // super.forceLoad directly, so the first load is not held back by this gate.
        if (changed) super.forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        return loadAdwareLists();
    }

    @Override
    protected final void onReset() {
        // Cancels any running load before the receiver is dropped.
        onStopLoading();
        BroadcastManager.getInstance().unregister(receiver);
    }

    @Override
    protected final void onStartLoading() {
        loading = true;

        // Shows the cached lists at once; a reload follows only when there are none or a broadcast
        // reported a change.
        if (results != null) {
            setResults(results);
        }

        if (takeContentChanged() || results == null) {
            super.forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        loading = false;
        cancelLoad();
    }

}
