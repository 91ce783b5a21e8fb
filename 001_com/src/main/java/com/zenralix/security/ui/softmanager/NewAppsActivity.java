package com.zenralix.security.ui.softmanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Newly installed apps with their permissions (NewAppsLoader: groups 0 apps with a recommended
 * setting, 1 the others). Apply saves the recommended settings (PermissionSaveTask); a row opens
 * the app's config. Started from the hub's counter and TaskService's notification.
 */
public class NewAppsActivity extends LBEActionBarActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener
{
    List groups = new ArrayList();
    LoaderManager.LoaderCallbacks loaderCallbacks = this;
    NewAppItem selectedItem;
    private ListViewEx listView;
    private NewAppsAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.new_apps_title);
        setContentView(R.layout.new_apps_activity);
        listView = (ListViewEx) findViewById(R.id.new_apps_list);
        adapter = new NewAppsAdapter(this);
        listView.setAdapter(adapter);
        listView.showLoadingScreen();
        ((Button) findViewById(R.id.new_apps_apply)).setOnClickListener(this);
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        reload();
    }

    public void onClick(View view)
    {
        new Thread(new PermissionSaveTask(this)).start();
    }

    /** Loads the list again; safe from any thread. */
    final void reload()
    {
        runOnUiThread(new NewAppsLoaderStarter(this));
    }

    static void showSaveProgress(final NewAppsActivity activity)
    {
        activity.runOnUiThread(new Runnable() {
            public void run()
            {
                activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.new_apps_saving));
            }
        });
    }

    static void hideSaveProgress(final NewAppsActivity activity)
    {
        activity.runOnUiThread(new Runnable() {
            public void run()
            {
                if(activity.progressDialog != null)
                    activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        });
    }

    public Loader onCreateLoader(int id, Bundle args)
    {
        return new NewAppsLoader(this);
    }

    public void onLoadFinished(Loader loader, Object data)
    {
        groups = (List) data;
        adapter.notifyDataSetChanged();
        listView.hideLoadingScreen();
    }

    public void onLoaderReset(Loader loader)
    {
    }
}
