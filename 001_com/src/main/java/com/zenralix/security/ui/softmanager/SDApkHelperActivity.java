package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.IcsSpinner;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * APK files on the storage (ApkScanTask through ApkLoaderCallbacks, each found file sorted by
 * SDApkHandler into groups: 0 all, 1 newer than installed, 2 older, 3 installed, 4 not installed,
 * 5 invalid, 6 duplicates). The user picks a group and an order, ticks files and deletes them, or
 * lets Optimize install the useful ones and report the rest (SDApkScanTask).
 */
public class SDApkHelperActivity extends LBEActionBarActivity implements View.OnClickListener
{
    ArrayList<List> groups = new ArrayList<List>();
    HashMap<String, AppPackageFile> fileByPackage = new HashMap<String, AppPackageFile>();
    List storagePaths = new ArrayList();
    List unusedApks = new ArrayList();
    List invalidApks = new ArrayList();
    List pendingApks = new ArrayList();
    List pendingInstalledApks = new ArrayList();
    int selectedCategory;
    int sortMode;
    boolean hasExternalStorage;
    String[] emptyMessages;
    ListViewEx listContainer;
    View loadingView;
    TextView statusView;
    ApkListAdapter adapter;
    SDApkHandler handler;
    ScanCallbackAdapter scanListener;
    RotatingProgressDialog dialog;
    private PackageChangeReceiver packageReceiver;
    private ActivityFinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sdapk_title);
        setContentView(R.layout.sd_apk_helper);
        for (int i = 0; i < 7; i++)
            groups.add(new ArrayList());
        emptyMessages = getResources().getStringArray(R.array.sdapk_empty_messages);
        hasExternalStorage = android.os.Environment.getExternalStorageState().equals("mounted");
        handler = new SDApkHandler(this);
        scanListener = new ScanCallbackAdapter(this);
        dialog = new RotatingProgressDialog(this);
        statusView = (TextView) findViewById(R.id.sdapk_status);
        loadingView = findViewById(R.id.sdapk_loading);
        listContainer = (ListViewEx) findViewById(R.id.sdapk_list);
        adapter = new ApkListAdapter(this);
        listContainer.setAdapter(adapter);
        listContainer.getListView().setChoiceMode(2);
        listContainer.getListView().setOnItemClickListener(new ListItemClickListener(this));
        listContainer.setEmptyScreen(emptyMessages[0]);
        listContainer.showLoadingScreen();
        IcsSpinner categorySpinner = (IcsSpinner) findViewById(R.id.sdapk_category);
        categorySpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sdapk_categories)));
        categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
        IcsSpinner sortSpinner = (IcsSpinner) findViewById(R.id.sdapk_sort);
        sortSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sdapk_sort_modes)));
        sortSpinner.setOnItemSelectedListener(new SortModeListener(this));
        findViewById(R.id.sdapk_delete).setOnClickListener(this);
        findViewById(R.id.sdapk_optimize).setOnClickListener(this);
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        finishReceiver = new ActivityFinishReceiver(this);
        IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addDataScheme("file");
        registerReceiver(finishReceiver, mediaFilter);
        getSupportLoaderManager().initLoader(0, null, new ApkLoaderCallbacks(this)).onContentChanged();
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(packageReceiver);
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    public void onClick(View view)
    {
        if (view.getId() == R.id.sdapk_delete)
        {
            if (adapter.getCheckedItems().size() > 0)
                new DialogBuilder(this).setTitle(R.string.sdapk_delete).setMessage(R.string.sdapk_delete_confirm)
                        .setPositiveButton(17039370, new DeleteConfirmListener(this)).setNegativeButton(17039360, null).create().show();
            return;
        }
        dialog.setMessage(getString(R.string.sdapk_optimizing));
        dialog.show();
        new Thread(new SDApkScanTask(this)).start();
    }

    /** The header shows how many files the chosen group holds and how many are ticked. */
    static void updateHeaderText(SDApkHelperActivity activity)
    {
        activity.statusView.setText(activity.getString(R.string.sdapk_header, activity.groups.get(activity.selectedCategory).size(), activity.adapter.getCheckedItems().size()));
    }

    static void refreshCategoryList(SDApkHelperActivity activity)
    {
        activity.adapter.notifyDataSetChanged();
    }

    /** After files left the lists: clears the ticks and refreshes, on the UI thread. */
    static void updateSelectionState(SDApkHelperActivity activity)
    {
        activity.runOnUiThread(new RefreshListRunnable(activity));
    }

    static void showScanResults(SDApkHelperActivity activity)
    {
        activity.runOnUiThread(new RefreshListRunnable(activity));
    }
}
