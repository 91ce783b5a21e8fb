/*
 * Hosts one list tab. onCreateView builds the list and its NotificationListAdapter over the items
 * list. onActivityCreated then starts a NotificationLoader, and this order matters because
 * onLoadFinished uses listView and adapter. Each finished load copies its result into the same
 * items list and registers a receiver for the notification_config broadcast. A loader reset
 * empties the list and unregisters the receiver.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.ListViewEx;

import java.util.ArrayList;
import java.util.List;

public final class NotificationListFragment extends Fragment implements LoaderCallbacks {
    ListViewEx listView;
    /**
     * Created once in the constructor and handed to the adapter, then only cleared and refilled,
     * so the adapter always sees the current data.
     */
    List items;
    NotificationListAdapter adapter;

    SdkFacade service;

    private BroadcastReceiver receiver;

    public NotificationListFragment() {
        this.items = new ArrayList();
        this.receiver = new NotificationConfigReceiver(this);
    }

    @Override
    public final void onActivityCreated(Bundle instance) {
        super.onActivityCreated(instance);
        // onContentChanged makes an already existing loader load again, so the list is refreshed
        // whenever this runs.
        getLoaderManager().initLoader(0, null, this).onContentChanged();
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new NotificationLoader(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        service = ServiceLocator.getSdkFacade();

        listView = new ListViewEx(getActivity());
        listView.setExpandMode(true);
        listView.getListView().setDividerHeight(1);
        listView.setEmptyText(R.string.NotificationListActivity_NoNotifications);
        // The loading screen stays until the first onLoadFinished.
        listView.showLoadingScreen();

        adapter = new NotificationListAdapter(this, items);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        List update = (List) data;

        // A null result keeps the previous items, but the loading screen is still hidden.
        if (update != null) {
            items.clear();
            items.addAll(update);
        }

        listView.hideLoadingScreen();
        adapter.notifyDataSetChanged();
        BroadcastManager.getInstance().register(receiver, "com.zenralix.security.intent.notification_config");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        items.clear();
        BroadcastManager.getInstance().unregister(receiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
