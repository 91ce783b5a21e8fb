/*
 * Shows one of the two per-app traffic lists built by TrafficLoader2 inside a ListViewEx, which
 * shows a loading screen until the data arrives. newInstance stores which list to show in the
 * arguments. onResume starts loader 1, and onLoadFinished copies the chosen list into the shared
 * items field that TrafficAdapter reads from, then hides the loading screen.
 */
package com.zenralix.security.ui.network;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.ListViewEx;

import java.util.List;

public final class NetPermFragment extends Fragment
        implements LoaderManager.LoaderCallbacks
{
    private TrafficAdapter adapter;
    private ListViewEx listView;
    /**
     * Package-visible because TrafficAdapter reads it directly for its count and rows; it is
     * replaced on each load and the adapter is then told to refresh.
     */
    List items;

    public NetPermFragment()
    {
    }

    /**
     * The id is stored under net_perm_id and read back in onLoadFinished; a fragment created
     * without arguments falls back to 128.
     */
    public static NetPermFragment newInstance(int i)
    {
        NetPermFragment fragment = new NetPermFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("net_perm_id", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        return new TrafficLoader2(getActivity());
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        listView = new ListViewEx(getActivity());
        listView.setEmptyText(0x7f080297);
        listView.showLoadingScreen(getString(0x7f080264), null);
        return listView;
    }

    public final void onLoadFinished(Loader loader, Object obj)
    {
        Pair pair = (Pair)obj;
        // Results that arrive before onCreateView has built the list are dropped.
        if(listView == null)
            return;
        int permId;
        if(getArguments() != null)
            permId = getArguments().getInt("net_perm_id");
        else
            permId = 128;
        // 128 selects the first list of the loaded pair, 256 the second
        if(permId == 128)
            items = (List)pair.first;
        else if(permId == 256)
            items = (List)pair.second;
        // One adapter is kept across loads; because it reads items on each call, a new list only
        // needs notifyDataSetChanged.
        if(adapter == null)
            adapter = new TrafficAdapter(this, getActivity());
        listView.getListView().setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.hideLoadingScreen();
    }

    public final void onLoaderReset(Loader loader)
    {
    }

    public final void onResume()
    {
        super.onResume();
        // initLoader reuses loader 1 if it already exists, so repeated resumes do not start a new
        // query; an existing result is handed back through onLoadFinished.
        getLoaderManager().initLoader(1, null, this);
    }
}
