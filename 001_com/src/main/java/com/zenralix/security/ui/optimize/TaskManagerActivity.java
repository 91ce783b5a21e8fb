/*
 * Shows the task manager: a list of running apps the user can sort with a spinner, select, and
 * kill. RunningProcessLoader fills processes through TaskLoaderCallbacks. Background jobs fill
 * memoryUsage and cpuUsage and post back to the UI thread, where the comparators read them inside
 * sortProcesses. Killing goes from onActionClick to ProcessKillWorker on a thread, then to
 * KillResultUpdater on the UI thread, which prunes the list and closes loadingDialog.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.IcsSpinner;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TaskManagerActivity extends LBEHipsActionBarActivity implements ActionListener {
    ListViewEx listView;
    TaskManagerAdapter adapter;
    List processes;
    /**
     * Per-uid memory totals in bytes, rebuilt by MemoryInfoCollector after each load.
     */
    SparseIntArray memoryUsage;
    /**
     * Per-uid CPU usage stored as Float values; ProcessUsageUpdater replaces the whole map.
     */
    SparseArray cpuUsage;
    /**
     * 0 selects ProcessComparator, 1 memory order, and any other value CPU order. It is set from
     * the spinner position.
     */
    int sortMode = 0;
    CpuUsageMonitor refreshThread;
    RotatingProgressDialog loadingDialog;
    private StateIndicatorView selectionBar;
    CpuUsageListener refreshCallback = new TaskManagerMemoryListener(this);
    LoaderManager.LoaderCallbacks loaderCallbacks = new TaskLoaderCallbacks(this);

    /**
     * Re-sorts the list for loaders, listeners and background updaters. With toggleCheckBox set,
     * the select-all toggle is set false and then true, so it ends checked. Background refreshes
     * pass false and leave the toggle untouched.
     */
    static void sortProcesses(TaskManagerActivity activity, int sortMode, boolean toggleCheckBox) {
        Comparator comparator;
        if (sortMode == 0) {
            comparator = new ProcessComparator(activity, (byte) 0);
        } else if (sortMode == 1) {
            comparator = new MemoryUsageComparator(activity, (byte) 0);
        } else {
            comparator = new CpuUsageComparator(activity, (byte) 0);
        }
        // Sorts the shared list in place; the adapter is notified afterwards.
        Collections.sort(activity.processes, comparator);
        if (toggleCheckBox) {
            activity.actionBarView.setChecked(false);
            activity.actionBarView.setChecked(true);
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateHipsButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(37);
        processes = new ArrayList();
        memoryUsage = new SparseIntArray();
        cpuUsage = new SparseArray();
        setContentView(2130903115);
        ArrayAdapter adapter = new ArrayAdapter(this, 2130903170, getResources().getStringArray(2131361857));
        adapter.setDropDownViewResource(2130903169);
        IcsSpinner spinner = (IcsSpinner) findViewById(2131558727);
        spinner.setAdapter(adapter);
        // 17 is Gravity.CENTER.
        spinner.setGravity(17);
        spinner.setOnItemSelectedListener(new SortModeListener(this));


        listView = (ListViewEx) findViewById(2131558728);
        setTitle(2131232497);
        this.adapter = new TaskManagerAdapter(this);
        // This local shadows the listView field: the field is the ListViewEx wrapper, and the
        // local is the ListView inside it.
        ListView listView = this.listView.getListView();
        listView.setAdapter(this.adapter);
        // 0 is CHOICE_MODE_NONE; selection is tracked in ProcessEntry.selected instead.
        listView.setChoiceMode(0);
        this.listView.showLoadingScreen();
        selectionBar = actionBarView.newTab();
        actionBarView.addTab(selectionBar);
        actionBarView.showToggle();
        actionBarView.setOnToggleListener(new SelectAllListener(this));
    }

    @Override
    protected void onResume() {
        // The list is emptied before the loader runs, so stale entries are not shown during the
        // reload.
        processes.clear();
        adapter.notifyDataSetChanged();
        (getSupportLoaderManager().initLoader(999, null, loaderCallbacks)).onContentChanged();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping the CPU monitor here lets TaskLoaderCallbacks start a new one after the next
        // load.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        super.onPause();
    }

    /**
     * Counts the selected entries. With one or more, it shows a formatted label with the count and
     * routes clicks to onActionClick. With zero, it shows a fixed label and removes the listener,
     * so the action cannot be triggered.
     */
    final void updateHipsButton() {
        int selectedCount = 0;
        for (Object aProcesses : processes) {
            ProcessEntry entry = (ProcessEntry) aProcesses;
            if (entry.selected) {
                ++selectedCount;
            }
        }
        if (selectedCount > 0) {
            StateIndicatorView stateIndicatorView = selectionBar;
            Object[] objArr = new Object[1];
            objArr[0] = selectedCount;
            stateIndicatorView.setLabel(getString(2131232499, objArr));
            selectionBar.setActionListener((ActionListener) this);
        } else {
            selectionBar.setLabel(2131232500);
            selectionBar.setActionListener((ActionListener) null);
        }
    }

    @Override
    public final void onActionClick(ActionItem actionItem) {
        ReportUtils.sendUserClick(41);
        // Stored in the field so KillResultUpdater can dismiss this same dialog once the kill
        // finishes.
        loadingDialog = new RotatingProgressDialog(this);
        loadingDialog.setMessage(getString(2131231333));
        loadingDialog.show();
        HashSet selectedPids = new HashSet();
        List list = processes;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ProcessEntry entry = (ProcessEntry) iterator.next();
            if (entry.selected) {
                // Package names go into a set, so two selected entries with the same package add
                // one element.
                selectedPids.add(entry.appInfo.getPackageName());
            }
        }
        // Killing runs off the UI thread, and the results come back through the KillResultUpdater
        // that ProcessKillWorker posts.
        new Thread(new ProcessKillWorker(this, selectedPids)).start();
    }
}
