/*
 * Lists saved notification icons that PackageRecordLoader loads into records; PackageRecordAdapter
 * binds two buttons per row with this fragment as their listener. One button drops only that
 * record and its icon file. The other uninstalls the app and keeps progressDialog showing until
 * RemoveItemsRunnable clears that package's records. progressDialog is created in onResume, so
 * handling a click depends on onResume having run.
 */
package com.zenralix.security.ui.notificationmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.ExpandableItemAdapter;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.utility.AutoStartUtils;

import java.util.ArrayList;
import java.util.List;

public final class NotificationFragment extends Fragment implements LoaderManager.LoaderCallbacks, View.OnClickListener
{
    PackageRecordAdapter adapter;
    private ListViewEx listView;
    List records;
    RotatingProgressDialog progressDialog;

    public final void onClick(View view)
    {
        // This is the id PackageRecordAdapter gives acceptButton; the view's tag is the record to
        // drop.
        if (view.getId() == 2131558718)
        {
            PackageRecord record2 = (PackageRecord)view.getTag();
            
            // The icon file is deleted as well as the list entry, and since the loader skips
            // missing files, a reload does not bring the record back.
            record2.iconFile.delete();
            records.remove(record2);
            adapter.notifyDataSetChanged();
        }
        else if (view.getId() == 2131558721)
        {
            // Both paths below use the same runnable, so the list is cleaned whether the uninstall
            // is reported or handed off.
            PackageRecord record = (PackageRecord)view.getTag();
            RemoveItemsRunnable removeitemsrunnable = new RemoveItemsRunnable(this, record);

            try
            {
                progressDialog.show();
                // When the package service accepts the request, PackageRemovalObserver posts the
                // runnable to the UI thread after the delete completes.
                ServiceLocator.getPackageService().deletePackage(record.packageInfo.packageName, new PackageRemovalObserver(this, removeitemsrunnable), 0);
                return;
            }
            catch (Exception e)
            {
                // When the service call throws, the uninstall is handed to AutoStartUtils and the
                // records are removed at once, without waiting for a result.
                AutoStartUtils.uninstallPackage(getActivity(), record.packageInfo.packageName);
                removeitemsrunnable.run();
                return;
            }
        }
    }
    
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        adapter = new PackageRecordAdapter(this, (byte)0);
        records = new ArrayList();
    }

    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        listView.showLoadingScreen(getString(2131231332));
        return new PackageRecordLoader(getActivity());
    }
    
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        listView = new ListViewEx(getActivity());
        listView.setEmptyText(2131231664);
        listView.setAdapter(new ExpandableItemAdapter(getActivity(), adapter, listView.getListView(), 2131558741, 2131558577));
        this.getLoaderManager().initLoader(0, null, this).onContentChanged();
        return listView;
    }

    public final void onLoadFinished(Loader loader, Object obj)
    {
        List list = (List)obj;
        listView.hideLoadingScreen();
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public final void onLoaderReset(Loader loader)
    {
        records.clear();
    }
    
    public final void onResume()
    {
        super.onResume();
        // The dialog is rebuilt with the current activity on each resume; if the old one was
        // showing, the new one is shown in its place so the wait state survives.
        boolean wasShowing = progressDialog != null && progressDialog.isShowing();
        if (wasShowing)
        {
            progressDialog.dismiss();
        }
        progressDialog = new RotatingProgressDialog(getActivity());
        progressDialog.setMessage(getString(2131231333));
        progressDialog.setCancelable(false);
        if (wasShowing)
        {
            progressDialog.show();
        }
    }
}
