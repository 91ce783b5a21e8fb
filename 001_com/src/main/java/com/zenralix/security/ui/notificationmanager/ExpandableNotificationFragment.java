/*
 * Shows notifications in an expandable list whose groups come from NotificationListLoader and are
 * kept in groups. Runnables in this package edit groups directly and then reset selection and
 * redraw through adapter. onAttach must create the adapter, the service and the groups list before
 * onCreateView binds the adapter and starts the loader. onLoadFinished then replaces groups and
 * expands them all.
 */
package com.zenralix.security.ui.notificationmanager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.utility.AppGroup;

import java.util.ArrayList;
import java.util.List;

public final class ExpandableNotificationFragment extends Fragment implements LoaderManager.LoaderCallbacks
{
    FragmentNotificationAdapter adapter;
    View.OnClickListener deleteClickListener;
    /**
     * Each element is an AppGroup whose second value is a List of NotificationItem; the runnables
     * assume index 0 holds clearable entries and index 1 the rest.
     */
    List groups;
    private ExpandableListViewEx listView;
    View.OnClickListener rejectClickListener;
    /**
     * Set to (-1, -1) when the view is created and again after each delete or bulk reject.
     */
    AppGroup selection;
    SdkFacade service;
    
    public ExpandableNotificationFragment()
    {
        super();
        rejectClickListener = new BulkRejectClickListener(this);
        deleteClickListener = new DeleteClickListener(this);
    }
    
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        adapter = new FragmentNotificationAdapter(this);
        service = ServiceLocator.getSdkFacade();
        groups = new ArrayList();
    }
    
    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        listView.showLoadingScreen(getActivity().getString(2131231332));
        return new NotificationListLoader(getActivity());
    }
    
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        listView = new ExpandableListViewEx(getActivity());
        listView.setEmptyText(2131231643);
        listView.setAdapter(adapter);
        selection = new AppGroup(-1, -1);
        // Calling onContentChanged asks the loader to load fresh data instead of handing back an
        // earlier result.
        getLoaderManager().initLoader(0, null, this).onContentChanged();
        return listView;
    }
    
    public final void onLoadFinished(Loader loader, Object obj)
    {
        List list = (List)obj;
        listView.hideLoadingScreen();
        groups.clear();
        groups.addAll(list);
        adapter.notifyDataSetChanged();
        // Expands every group after the data swap so all entries are visible; with no groups the
        // loop returns at once.
        int i = 0;
        do
        {
            if (i >= groups.size())
            {
                return;
            }
            ((ExpandableListView)listView.getListView()).expandGroup(i);
            i++;
        } while (true);
    }
    
    public final void onLoaderReset(Loader loader)
    {
        groups.clear();
    }
    
    public final void onResume()
    {
        super.onResume();
    }
    
    public final void onStop()
    {
        super.onStop();
    }
}
