/*
 * Shows a report of apps in a pinned-header list, loaded by PackageListLoader as a list of lists
 * of AppPackageFile. A loading screen shows while the loader runs; onLoadFinished then stores the
 * data and builds an AdwareReportAdapter over this activity. Row clicks and checkbox changes
 * toggle each app's selected flag. The action tab on the title bar starts an AdwareApplyThread and
 * shows a dialog whose OK button goes through ExitDialogClickListener.
 */
package com.zenralix.security.ui.adblock;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.PinnedHeaderListView;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.List;

public class AdwareReportActivity extends LBEActionBarActivity implements
        LoaderCallbacks<List<List<AppPackageFile>>>,
        OnClickListener,
        OnCheckedChangeListener,
        ActionListener {
    /**
     * The title bar, which also carries the action tab.
     */
    TitleBarWidget  actionBar;
    private PinnedHeaderListViewEx listView;
    private StateIndicatorView headerMenu;
    AdwareReportAdapter adapter;
    /**
     * The loaded groups. updateActionButtons reads only the first two, and only when exactly two
     * are present.
     */
    List<List<AppPackageFile>> data;

    // Shows the actions while at least one app of the two groups is selected
    void updateActionButtons() {
        final List<AppPackageFile> apps = new ArrayList<AppPackageFile>();
        // A null list, or a size other than two, counts as nothing selected and hides the bar;
        // e.g. a result with one group hides it.
        if (data != null && data.size() == 2 && data.get(0) != null) {
            apps.addAll(data.get(0));
        }
        if (data != null && data.size() == 2 && data.get(1) != null) {
            apps.addAll(data.get(1));
        }
        boolean anySelected = false;
        for (final AppPackageFile app : apps) {
            if (app.isSelected()) {
                anySelected = true;
                break;
            }
        }
        if (anySelected) {
            actionBar.showBar();
        } else {
            actionBar.hideBar(true);
        }
    }

    @Override
    public final void onActionClick(final ActionItem item) {
        // The apply thread starts and the finish dialog is shown right away, without waiting for
        // the thread. The dialog cannot be cancelled, so the only way out is its OK button.
        new AdwareApplyThread(this).start();
        final DialogBuilder db = new DialogBuilder(this);
        db.setMessage(R.string.ADBLOCK_Apply_Finished)
                .setTitle(2131230932)
                .setPositiveButton(android.R.string.ok,
                        new ExitDialogClickListener(this))
                .setCancelable(false).setCanceledOnTouchOutside(false).create()
                .show();
    }

    @Override
    public void onCheckedChanged(final CompoundButton button,
            final boolean checked) {
        // The button's tag must be the AppPackageFile it shows. The selection is stored on that
        // object, and the adapter redraws from it.
        final AppPackageFile app = (AppPackageFile) button.getTag();
        app.setSelected(checked);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(final View view) {
        final AppPackageFile app = (AppPackageFile) view.getTag();
        // A plain click flips the same flag a checkbox sets, e.g. a selected app becomes
        // unselected.
        app.setSelected(!app.isSelected());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(78);
        actionBar = getActionBarView();
        actionBar.setTitle(R.string.AD_Report);
        actionBar.setMessage(R.string.AD_Report_Subtitle);
        actionBar.show();

        listView = new PinnedHeaderListViewEx(this);
        ((PinnedHeaderListView) listView.getListView()).setDividerHeight(1);
        // The loading text is shown before the list has an adapter.
        listView.showLoadingScreen(this.getString(R.string.Calculating_Summary));
        setContentView(listView, new ViewGroup.LayoutParams(-1, -1));

        // the apply button is a tab of the bar that updateActionButtons shows and hides
        headerMenu = actionBar.newTab();
        headerMenu.setLabel(R.string.AD_Report);
        headerMenu.setState(3);
        headerMenu.setActionListener(this);
        actionBar.addTab(headerMenu);

        // Uses loader id 0 with no arguments. When the activity is recreated, LoaderManager reuses
        // the same loader and delivers its finished data again.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<List<List<AppPackageFile>>> onCreateLoader(final int arg0,
            final Bundle arg1) {
        // Each new loader puts the loading screen back up before the list is built.
        listView.showLoadingScreen(this.getString(R.string.Calculating_Summary), null);
        return new PackageListLoader(this);
    }

    @Override
    public void onLoaderReset(final Loader<List<List<AppPackageFile>>> loader) {
    }

    @Override
    public void
            onLoadFinished(final Loader<List<List<AppPackageFile>>> loader,
                    final List<List<AppPackageFile>> data) {
        // Null or empty results leave the loading screen showing and keep the earlier data and
        // adapter.
        if (listView != null && data != null && data.size() > 0) {
            this.data = data;
            // A new adapter is built for each delivery; row selection lives in the AppPackageFile
            // objects, not in the adapter.
            adapter = new AdwareReportAdapter(this, this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.hideLoadingScreen();
        }
    }

}
