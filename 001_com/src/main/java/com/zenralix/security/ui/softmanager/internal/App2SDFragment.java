/*
 * A fragment that lists APK files found by ApkScanTask in a "recycle" folder under the external
 * directory, through the LoaderManager. onLoadFinished keeps only files that still exist, sorts
 * them, and the adapter renders them from appList. reloadData runs from onResume and from the
 * sysdisable broadcast receiver, which is registered in onCreate and unregistered in onDestroy.
 * appList, maxPkgSize, operationDialog and rootUser are package-visible because the adapter, click
 * listener and runnables read them directly. The single bottom-bar tab acts as Back.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class App2SDFragment extends Fragment implements
        LoaderCallbacks {
    private App2SDFragmentReceiver  receiver;
    List                            appList;
    private App2SDListAdapter        adapter;
    private ListViewEx               listView;
    protected BottomBarView       bottomBar;
    protected StateIndicatorView         action;
    long                            maxPkgSize = 0;
    RotatingProgressDialog               operationDialog;
    /**
     * True when the server identity is "root". It is refreshed on every resume, and the adapter
     * uses it to choose each row's status text.
     */
    boolean                         rootUser = false;

    public App2SDFragment() {
        super();
        this.receiver = new App2SDFragmentReceiver(this);
    }

    /**
     * The list object is kept and only cleared, because the adapter reads this same reference.
     */
    private void resetList() {
        if(this.appList == null) {
            this.appList = new ArrayList();
        }

        this.appList.clear();
        this.notifyListChanged();
    }

    private void notifyListChanged() {
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        if(this.listView != null) {
            this.listView.hideLoadingScreen();
        }
    }

    /**
     * Loader 0 is created once and reused. onContentChanged then forces a fresh scan. When the
     * fragment is not resumed, the request is dropped, and onResume reloads later.
     */
    final void reloadData() {
        if(this.isResumed()) {
            this.getLoaderManager().initLoader(0, null, ((LoaderCallbacks)this)).onContentChanged();
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity().registerReceiver(this.receiver,
                new IntentFilter("com.zenralix.security.info.sysdisable"));
    }

    /**
     * The scan covers only the recycle folder, resolved fresh on each loader creation.
     */
    public final Loader onCreateLoader(int id, Bundle args) {
        List paths = new ArrayList();
        paths.add(new File(CommonUtils.getExternalDir(), "recycle").getAbsolutePath());
        return new ApkScanTask(this.getActivity(), paths, "", true, null);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.listView = new ListViewEx(this.getActivity());
        this.bottomBar = new BottomBarView(this.getActivity());
        this.bottomBar.setContentView(this.listView);
        this.adapter = new App2SDListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyText(2131232450);
        // appList survives view recreation, so the loading screen appears only before the first
        // load.
        if(this.appList == null) {
            this.appList = new ArrayList();
            this.listView.showLoadingScreen();
        }

        this.adapter.notifyDataSetChanged();
        this.action = this.bottomBar.newTab();
        this.action.setState(3);
        this.action.setLabel(this.getString(2131231375));
        this.bottomBar.addTab(this.action);
        this.bottomBar.showBar();
        this.action.setActionListener(new App2SDBackListener(this));
        this.operationDialog = new RotatingProgressDialog(this.getActivity());
        return this.bottomBar.getRootView();
    }

    public final void onDestroy() {
        this.getActivity().unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    /**
     * Entries whose files no longer exist are dropped before sorting, so the list can be shorter
     * than the loader result.
     */
    public final void onLoadFinished(Loader loader, Object data) {
        List result = (List)data;
        this.resetList();
        Iterator iterator = result.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                Collections.sort(this.appList, new FileComparator());
                this.notifyListChanged();
                this.notifyListChanged();
                return;
            }

            AppPackageFile app = (AppPackageFile)iterator.next();
            if(app.exists()) {
                this.appList.add(app);
            }
        }
    }

    public final void onLoaderReset(Loader loader) {
        this.resetList();
        this.notifyListChanged();
    }

    /**
     * rootUser is set before reloading so that rows bound after the load use the current identity.
     */
    public final void onResume() {
        super.onResume();
        this.rootUser = TextUtils.equals(ServiceLocator.getServerInfo().identity, "root");
        this.reloadData();
    }
}
