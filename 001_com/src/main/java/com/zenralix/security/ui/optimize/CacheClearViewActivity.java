/*
 * Hosts three cleanup pages in a pager under a shared size label and starts two loaders: id 0 for
 * an SdCardRubbishLoader and id 1 with SysCacheLoaderCallbacks. A weak reference to the first
 * loader lets removeCleanedItems reach its CacheCleaner and its cached results later. A receiver
 * registered in onCreate and unregistered in onDestroy watches for storage being mounted or
 * unmounted. The static helpers give other classes in the package the activity's toast and size
 * scaling.
 */
package com.zenralix.security.ui.optimize;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.optimizer.CacheCleanCallback;
import com.zenralix.security.service.optimizer.CacheCleaner;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.optimize.fragments.RubbishItem;
import com.zenralix.security.ui.optimize.fragments.SdCardRubbishLoader;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.ViewPagerEx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CacheClearViewActivity extends LBEActionBarActivity {
    private ViewPagerEx viewPager;
    private String[] titles;
    TextView sizeText;
    View[] views;
    RotatingProgressDialog loadingDialog;
    private WeakReference fragmentRef;
    /**
     * Divisor used by toScaledSize: 3 * 1024 * 1024 / 2 = 1,572,864 bytes.
     */
    long bytesPerUnit = 3 * 1024 * 1024 / 2;
    CacheCleanCallback cleanCallback = new ScanProgressCallback(this);
    private LoaderManager.LoaderCallbacks cacheLoaderCallbacks = new CacheLoaderCallbacks(this);
    private LoaderManager.LoaderCallbacks appCacheLoaderCallbacks = new SysCacheLoaderCallbacks(this);

    /**
     * Integer division truncates. For example, 3,145,728 bytes gives 2, and any size under
     * 1,572,864 gives 0.
     */
    static long toScaledSize(CacheClearViewActivity activity, long size) {
        return size / activity.bytesPerUnit;
    }

    static void showToast(CacheClearViewActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(40);
        setContentView(2130903163);
        setTitle(2131232519);
        loadingDialog = new RotatingProgressDialog(this);
        viewPager = new ViewPagerEx(this);
        ViewGroup containerGroup = (ViewGroup) findViewById(2131558872);
        // -1 is MATCH_PARENT, so the pager fills the container in both directions.
        containerGroup.addView(viewPager, new ViewGroup.LayoutParams(-1, -1));
        sizeText = (TextView) findViewById(2131558557);
        titles = new String[]{
                getString(2131232520),
                getString(2131232521),
                getString(2131232522)
        };
        // The order of these views must match the titles array above, because the pager pairs them
        // by position.
        views = new View[]{new CacheClearView(this, this),
                new ResidualClearView(this, this),
                new RubbishClearView(this, this)};
        viewPager.setItems(views, titles);
        IntentFilter mediaChangeIF = new IntentFilter();
        mediaChangeIF.addAction("android.intent.action.MEDIA_MOUNTED");
        mediaChangeIF.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount broadcasts carry a file: data URI, so without this scheme the filter would
        // not match them.
        mediaChangeIF.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaChangeIF);
        SdCardRubbishLoader curLoader = (SdCardRubbishLoader) (getSupportLoaderManager()
                .initLoader(0, null, cacheLoaderCallbacks)
        );
        // Forces a fresh scan even when the loader with id 0 survived from an earlier instance.
        curLoader.onContentChanged();
        (getSupportLoaderManager().initLoader(1, null, appCacheLoaderCallbacks)).onContentChanged();
        // Held weakly so this reference does not keep the loader alive. If the loader is gone,
        // removeCleanedItems ends in its catch.
        fragmentRef = new WeakReference(curLoader);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Deletes cleaned entries in two modes. With resArray null it cleans exactly the scan results
     * behind the given RubbishItems. Otherwise it cleans whole categories from the first four
     * flags of resArray, which therefore needs at least four entries. In both modes the items are
     * then removed from the loader's cached result list at index.
     */
    public final void removeCleanedItems(List list, int index, boolean[] resArray) {
        try {
            SdCardRubbishLoader rubbishLoader = (SdCardRubbishLoader) fragmentRef.get();
            CacheCleaner curCleaner = rubbishLoader.cacheCleaner;
            if (resArray == null) {
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    arrayList.add(((RubbishItem) obj).scanResult);
                }
                curCleaner.cleanResults(arrayList);
            } else {
                curCleaner.cleanCategories(resArray[0], resArray[1], resArray[2], resArray[3]);
            }
            List listABU = (List) rubbishLoader.getResult().get(index);
            for (Object obj : list) {
                listABU.remove(obj);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mediaReceiver);
        super.onDestroy();
    }

    /**
     * Created during construction, so it exists before onCreate registers it.
     */
    private BroadcastReceiver mediaReceiver = new CacheChangeReceiver(this);
}
