package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.CircleAnimView;
import com.zenralix.security.ui.widgets.EntryScrollView;

/**
 * Software manager hub: app counts (AppStatsLoader through MainLoaderCallbacks), the new-apps
 * counter that opens NewAppsActivity, and four entries: uninstall, app permissions, SD APK helper,
 * move to SD (ActionSelectListener).
 */
public class SoftManagerMainActivity extends LBEActionBarActivity
{
    /** Set when the device cannot move apps to the SD card; App2SD is then refused. */
    static boolean limitedMode = false;
    CircleAnimView animationView;
    EntryScrollView bottomLine;
    TextView countView;
    LoaderManager.LoaderCallbacks loaderCallbacks = new MainLoaderCallbacks(this);
    private PackageChangeReceiver2 packageReceiver = new PackageChangeReceiver2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.softmanager_title);
        setContentView(R.layout.softmanager_main);
        animationView = new CircleAnimView(this, R.string.softmanager_circle_big, R.string.softmanager_circle_small);
        ((LinearLayout) findViewById(R.id.softmanager_circle_container)).addView(animationView);
        countView = (TextView) findViewById(R.id.softmanager_new_apps);
        countView.setOnClickListener(new NewAppsClickListener2(this));
        bottomLine = (EntryScrollView) findViewById(R.id.softmanager_entries);
        bottomLine.setOnItemClickObserver(new ActionSelectListener(this));
        bottomLine.append(0, getString(R.string.softmanager_entry_uninstall), "");
        bottomLine.append(1, getString(R.string.softmanager_entry_permissions), getString(R.string.softmanager_entry_permissions_summary));
        bottomLine.append(2, getString(R.string.softmanager_entry_sdapk), "");
        bottomLine.append(3, getString(R.string.softmanager_entry_move), "");
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        new Thread(new CountUpdateTask(this)).start();
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }
}
