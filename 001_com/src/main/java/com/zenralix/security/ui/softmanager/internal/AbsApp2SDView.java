/*
 * A LinearLayout base for lists of apps that can be moved between storage locations. It puts a
 * multi-choice ListViewEx inside a BottomBarView that has a single action tab. Subclasses supply
 * the texts and react to row selection and to the action. Data comes in through setData, add,
 * remove and sort, each of which ends in notifyDataSetChanged to redraw rows and drop the loading
 * screen. moveApkTo blocks its caller until the root move observer reports, which is why the
 * subclasses start their move tasks on new threads.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.FileComparator;
import com.zenralix.security.utility.PackageOps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class AbsApp2SDView extends LinearLayout {
    /**
     * Shared with the item click listener, which reads listAdapter and listDatas directly by
     * position.
     */
    SdAppListAdapter        listAdapter;
    List                    listDatas;
    protected int           colorBlue;
    ListViewEx              listViewex;
    protected BottomBarView bottomBar;
    protected StateIndicatorView        action;
    /**
     * Largest app.length() seen so far, used to scale the size bars. It only grows, because
     * setData and remove never reset it.
     */
    long                    maxPkgSize = 0;
    protected RotatingProgressDialog    operationDialog;

    public AbsApp2SDView(Context context) {
        super(context);
        // Colour used by subclasses to highlight the extra text under a row.
        this.colorBlue = context.getResources().getColor(2131427336);
        this.listViewex = new ListViewEx(context);
        this.bottomBar = new BottomBarView(context);
        this.bottomBar.setContentView(this.listViewex);
        this.listAdapter = new SdAppListAdapter(this);
        this.listViewex.setAdapter(this.listAdapter);
        this.listViewex.setEmptyScreen(this.getEmptyText());
        // listDatas has no initializer, so it is always null here. The loading screen then stays
        // up until the view's own notifyDataSetChanged hides it, and the adapter call below does
        // not hide it.
        if(this.listDatas == null) {
            this.listDatas = new ArrayList();
            this.listViewex.showLoadingScreen();
        }

        this.listAdapter.notifyDataSetChanged();
        // Mode 2 is ListView.CHOICE_MODE_MULTIPLE, which lets updateBottomBar count several
        // checked rows.
        this.listViewex.getListView().setChoiceMode(2);
        this.listViewex.getListView().setOnItemClickListener(new AbsApp2SDViewItemClickListener(this));
        this.action = this.bottomBar.newTab();
        this.action.setState(3);
        this.action.setLabel(context.getString(2131232391));
        // Clearing before adding leaves the action tab as the bar's only tab.
        this.bottomBar.clearTabs();
        this.bottomBar.addTab(this.action);
        this.action.setActionListener(new App2SDActionListener(this));
        this.operationDialog = new RotatingProgressDialog(context);
        // -1 is MATCH_PARENT for both dimensions, and orientation 1 is vertical.
        this.addView(this.bottomBar.getRootView(), new LayoutParams(-1, -1));
        this.setOrientation(1);
    }

    /**
     * The observer gets the app and the adapter so it can refresh that row when sizes arrive. Any
     * reflection failure is swallowed, so in that case nothing is reported and the row keeps its
     * current sizes.
     */
    private void getPackageStatsAsync(AppPackageFile app, BaseAdapter adapter) {
    	StatsRefreshObserver observer = new StatsRefreshObserver(this, app, adapter);
        try {
            // Package sizes are queried through a reflected PackageManager method
        	PackageOps.packageSizeInfoMethod.invoke(this.getContext().getPackageManager(), app.getPackageName(),  observer);
        } catch(Exception e) {
        }
    }

    /**
     * The label is built from the checked count. For example, 3 checked rows show the bar with
     * getBottomText(3), and 0 rows hide it with an animation.
     */
    final void updateBottomBar() {
        int length = this.listViewex.getListView().getCheckItemIds().length;
        if(length > 0) {
            this.bottomBar.showBar();
            this.action.setLabel(this.getBottomText(length));
        } else {
            this.bottomBar.hideBarAnimated();
            return;
        }
    }

    /**
     * The size maximum is updated before the redraw so the new row's bar is scaled correctly. The
     * list is not re-sorted. Only apps whose total size is still 0 trigger a size query.
     */
    public void add(AppPackageFile app) {
        this.maxPkgSize = Math.max(this.maxPkgSize, app.length());
        this.listDatas.add(app);
        this.notifyDataSetChanged();
        if(app.getTotalSize() == 0) {
            this.getPackageStatsAsync(app, this.listAdapter);
        }
    }

    protected void clearSelect() {
        this.listViewex.getListView().clearChoices();
        this.notifyDataSetChanged();
    }

    protected abstract String getBottomText(int count);

    protected abstract String getEmptyText();

    /**
     * location is expected to be MOVE_INTERNAL or MOVE_EXTERNAL_MEDIA. The result slot starts at
     * MOVE_FAILED_OPERATION_PENDING, so if getting the service, the move call or the wait throws,
     * -7 is returned. The call blocks, so it must not run on the UI thread.
     */
    protected int moveApkTo(String packageName, int location) {
        int pending = -7;
        int[] result = new int[]{pending};
        try {
            IRootOperation rootOperation = ServiceLocator.getRootOperation();
            CountDownLatch latch = new CountDownLatch(1);
            rootOperation.movePackage(packageName, new PackageMoveObserver(this, result, latch), location);
            // Block until the move observer has reported its result
            latch.await();
        } catch(Exception e) {
        }

        return result[0];
    }

    /**
     * The null checks allow the method to be called before the adapter or list view exist.
     */
    protected void notifyDataSetChanged() {
        if(this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }

        if(this.listViewex != null) {
            this.listViewex.hideLoadingScreen();
        }
    }

    protected abstract void onActionSelected(List selected);

    protected abstract void onItemSelected(AppPackageFile app);

    /**
     * Removal uses the list's equals-based remove, so only the first matching entry goes.
     */
    protected void remove(AppPackageFile app) {
        this.listDatas.remove(app);
        this.notifyDataSetChanged();
    }

    /**
     * The incoming list is copied into listDatas, so later changes to the caller's list do not
     * affect the view. A null argument simply empties the view. The result is always sorted with
     * FileComparator, whatever order any earlier sort call set.
     */
    public void setData(List data) {
        if(this.listDatas == null) {
            this.listDatas = new ArrayList();
        }

        this.listDatas.clear();
        if(data != null) {
            this.listDatas.addAll(data);
            Iterator iterator = data.iterator();
            while(iterator.hasNext()) {
                AppPackageFile app = (AppPackageFile)iterator.next();
                this.maxPkgSize = Math.max(this.maxPkgSize, app.length());
            }
        }

        Collections.sort(this.listDatas, new FileComparator());
        this.notifyDataSetChanged();
    }

    protected abstract void setExtraText(TextView view, AppPackageFile app);

    public void sort(Comparator comparator) {
        Collections.sort(this.listDatas, comparator);
        this.notifyDataSetChanged();
    }

	/**
	 * MOVE_INTERNAL and MOVE_SUCCEEDED share the value 1, so the meaning depends on whether the
	 * number is a location or a result.
	 */
	protected static final int MOVE_EXTERNAL_MEDIA = 2;
	protected static final int MOVE_FAILED_OPERATION_PENDING = -7;
	protected static final int MOVE_INTERNAL = 1;
	protected static final int MOVE_SUCCEEDED = 1;
}
