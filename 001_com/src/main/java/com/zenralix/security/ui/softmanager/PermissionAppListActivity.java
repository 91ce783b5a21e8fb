package com.zenralix.security.ui.softmanager;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.softmanager.internal.AppManagerFragment;

/**
 * All apps with their permission state, filtered and sorted (AppManagerFragment); a row opens
 * the app's config.
 */
public class PermissionAppListActivity extends LBEActionBarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.perm_app_list_title);
        setContentView(R.layout.permission_app_list);
        if (getSupportFragmentManager().findFragmentByTag("AppManager") == null)
            getSupportFragmentManager().beginTransaction().add(R.id.permission_app_list_container, new AppManagerFragment(), "AppManager").commit();
    }
}
