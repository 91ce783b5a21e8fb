package com.zenralix.security.ui.softmanager.internal;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.FileComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Uninstall page: the user's installed apps, biggest first, with their sizes (AppSizeObserver).
 * Ticked apps are handed to the system's uninstaller by the bottom-bar action.
 */
public final class AppListFragment extends Fragment implements LoaderManager.LoaderCallbacks, ActionListener, AdapterView.OnItemClickListener
{
    List appList;
    ListViewEx listView;
    long maxSize;
    boolean showProgress = true;
    int sortMode;
    private BottomBarView bottomBar;
    private AppListAdapter adapter;
    private StateIndicatorView action;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        listView = new ListViewEx(getActivity());
        bottomBar = new BottomBarView(getActivity());
        bottomBar.setContentView(listView);
        adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        listView.getListView().setChoiceMode(2);
        listView.getListView().setOnItemClickListener(this);
        action = bottomBar.newTab();
        action.setLabel(R.string.softmanager_uninstall_action);
        action.setActionListener(this);
        bottomBar.addTab(action);
        if (appList == null)
            listView.showLoadingScreen();
        return bottomBar.getRootView();
    }

    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    public final void onResume()
    {
        super.onResume();
        getLoaderManager().initLoader(0, null, this).onContentChanged();
    }

    /** Called on the UI thread when an app's sizes arrived. */
    final void refreshList()
    {
        adapter.notifyDataSetChanged();
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        adapter.notifyDataSetChanged();
    }

    public final void onActionClick(ActionItem item)
    {
        SparseBooleanArray checked = listView.getListView().getCheckedItemPositions();
        if (checked == null)
            return;
        for (int i = 0; i < checked.size(); i++)
            if (checked.valueAt(i))
                AutoStartUtils.uninstallPackage(getActivity(), ((AppPackageFile) appList.get(checked.keyAt(i))).getPackageName());
        listView.getListView().clearChoices();
    }

    public final Loader onCreateLoader(int id, Bundle args)
    {
        return new LoaderAppInstalled(getActivity());
    }

    public final void onLoadFinished(Loader loader, Object data)
    {
        List apps = new ArrayList();
        maxSize = 0L;
        for (Iterator iterator = ((List) data).iterator(); iterator.hasNext();)
        {
            AppPackageFile app = (AppPackageFile) iterator.next();
            if ((app.getPackageInfo2().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.getPackageName().equals(getActivity().getPackageName()))
                continue;
            apps.add(app);
            maxSize = Math.max(maxSize, app.length());
            try
            {
                getActivity().getPackageManager().getPackageSizeInfo(app.getPackageName(), new AppSizeObserver(this, app));
            }
            catch (Exception e)
            {
            }
        }
        Collections.sort(apps, new FileComparator());
        appList = apps;
        listView.getListView().clearChoices();
        adapter.notifyDataSetChanged();
        listView.hideLoadingScreen();
    }

    public final void onLoaderReset(Loader loader)
    {
        appList = null;
        adapter.notifyDataSetChanged();
    }
}
