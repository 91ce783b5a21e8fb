package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.R;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps holding one permission ("extra_perm_id"), user and system apps apart
 * (PermissionLoaderCallbacks), each with its mode for it (AppGroupAdapter); the bar's action sets
 * one mode for all user apps (PermissionActionListener).
 */
public class SinglePermissionListActivity extends LBEActionBarActivity
{
    List groups = new ArrayList();
    Permission permission;
    Permission coreService;
    int opKey;
    SdkFacade sdk;
    PinnedHeaderListViewEx listView;
    AppGroupAdapter listAdapter;
    AppGroupAdapter adapter;
    SdkAppFile selectedPermission;
    RotatingProgressDialog progressDialog;
    LoaderManager.LoaderCallbacks loaderCallbacks = new PermissionLoaderCallbacks(this);

    static void refreshGroups(SinglePermissionListActivity activity)
    {
        activity.adapter.notifyDataSetChanged();
        activity.listView.hideLoadingScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        opKey = getIntent().getIntExtra("extra_perm_id", 0);
        permission = Permission.getAllPermissions().findPermission(opKey);
        coreService = permission;
        sdk = ServiceLocator.getSdkFacade();
        setTitle(permission.getLabel(this));
        setContentView(R.layout.single_permission_list);
        listView = (PinnedHeaderListViewEx) findViewById(R.id.single_permission_list);
        adapter = new AppGroupAdapter(this);
        listAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setExpandMode(true);
        listView.showLoadingScreen();
        progressDialog = new RotatingProgressDialog(this);
        StateIndicatorView action = actionBarView.newTab();
        action.setLabel(R.string.single_perm_set_all);
        action.setActionListener(new PermissionActionListener(this));
        actionBarView.addTab(action);
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks).onContentChanged();
    }
}
