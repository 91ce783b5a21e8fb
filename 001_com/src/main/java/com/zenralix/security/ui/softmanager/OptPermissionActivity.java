package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

import java.util.HashMap;

/**
 * Optimize permissions: apps whose permissions differ from the recommended settings and those
 * that already match (OptPermissionLoader). Apply sets the recommended modes
 * (OptPermissionSaveTask); a row opens the app's config.
 */
public class OptPermissionActivity extends LBEActionBarActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener
{
    HashMap groups = new HashMap();
    private PinnedHeaderListViewEx listView;
    private OptPermissionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.opt_perm_title);
        setContentView(R.layout.opt_permission_activity);
        listView = (PinnedHeaderListViewEx) findViewById(R.id.opt_perm_list);
        adapter = new OptPermissionAdapter(this);
        listView.setAdapter(adapter);
        listView.showLoadingScreen();
        findViewById(R.id.opt_perm_apply).setOnClickListener(this);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        reload();
    }

    public void onClick(View view)
    {
        RotatingProgressDialog dialog = new RotatingProgressDialog(this);
        dialog.setMessage(getString(R.string.new_apps_saving));
        dialog.show();
        new Thread(new OptPermissionSaveTask(this, dialog)).start();
    }

    final void reload()
    {
        getSupportLoaderManager().getLoader(0).forceLoad();
    }

    public Loader onCreateLoader(int id, Bundle args)
    {
        return new OptPermissionLoader(this);
    }

    public void onLoadFinished(Loader loader, Object data)
    {
        groups = (HashMap) data;
        adapter.notifyDataSetChanged();
        listView.hideLoadingScreen();
    }

    public void onLoaderReset(Loader loader)
    {
    }
}
