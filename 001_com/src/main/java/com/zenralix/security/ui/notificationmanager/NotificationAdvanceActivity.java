/*
 * Shows the saved notification snapshots of one package, named by the pkg_name extra, in two
 * groups titled Allowed and Intercepted, and lets the user move each snapshot between them.
 * onCreate fetches the package's PackageDelta, wires the list to AdvanceActivityAdapter and starts
 * a CachedNotificationLoader. onLoadFinished copies the loaded groups into the groups list that
 * the adapter reads. Each tap in onClick flips one tag's state, writes the matching uid-map entry
 * and saves the whole config back for the package.
 */
package com.zenralix.security.ui.notificationmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.crypto.CryptoManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdvanceActivity extends LBEActionBarActivity implements LoaderCallbacks, OnClickListener {
    private CryptoManager imageCache;
    private SdkFacade service;
    private String packageName;
    private PackageDelta config;

    /**
     * Shared with AdvanceActivityAdapter; assigned once in onCreate and afterwards only filled and
     * emptied in place.
     */
    List groups;
    private AdvanceActivityAdapter adapter;
    private ExpandableListViewEx listView;

    @Override
    public void onClick(View view) {
        try {
            NotificationTag item = (NotificationTag) view.getTag();
            // Views without a NotificationTag tag are ignored.
            if (item == null) {
                return;
            }
            // State, uid-map value and group change together: LEVEL_UNKNOWN pairs with true and
            // group 1, and LEVEL_ALLOW pairs with false and group 0, the layout
            // CachedNotificationLoader builds. For example, tapping an unknown tag posted at time
            // T sets T to false and moves the tag to group 0.
            if (item.state == ServiceLevels.LEVEL_UNKNOWN) {
                // enable
                item.state = ServiceLevels.LEVEL_ALLOW;
                // save to config
                config.setUid(item.postTime, false);
                ((List) ((AppGroup) groups.get(1)).second).remove(item);
                ((List) ((AppGroup) groups.get(0)).second).add(item);
            } else {
                // disable
                item.state = ServiceLevels.LEVEL_UNKNOWN;
                // save to config
                config.setUid(item.postTime, true);
                ((List) ((AppGroup) groups.get(0)).second).remove(item);
                ((List) ((AppGroup) groups.get(1)).second).add(item);
            }
            // save the config
            config.setAction(Action.CUSTOM);
            // The whole PackageDelta is saved for the package after each tap, so every change is
            // written immediately.
            service.saveProcessInfo(packageName, config);
            // Redraws the rows and the group titles, whose counts come from the list sizes.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        service = ServiceLocator.getSdkFacade();

        packageName = getIntent().getStringExtra("pkg_name");
        // Without a package name or a stored config there is nothing to show, so the screen
        // closes; the return stops onCreate before any views are built.
        if (packageName == null) {
            finish();
            return;
        }
        config = service.getProcessInfo(packageName);
        if (config == null) {
            finish();
            return;
        }

        setTitle(getString(R.string.ApkContentActivity_Title, new Object[] {CommonUtils.getLabelOrDefault(this, packageName, "")}));

        groups = new ArrayList();
        adapter = new AdvanceActivityAdapter(this);
        imageCache = CryptoManager.getInstance();

        listView = new ExpandableListViewEx(this);
        listView.setEmptyText(R.string.NotificationAdvanceActivity_NoNotifications);
        listView.setAdapter(adapter);

        setContentView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ReportUtils.sendUserClick(97);

        // initLoader reuses an existing loader with id 0, and onContentChanged then makes it load
        // again, so the list is refreshed whenever onCreate runs.
        getSupportLoaderManager().initLoader(0, null, this).onContentChanged();
    }

    @Override
    public Loader onCreateLoader(final int id, final Bundle args) {
        // The loading screen shown here is removed in onLoadFinished.
        listView.setLoadingScreen(R.string.NotificationAdvanceActivity_Loading);
        return new CachedNotificationLoader(this, imageCache, config, packageName);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        List groupData = (List) data;

        // hide loading screen
        listView.hideLoadingScreen();

        // replace the groups with the loaded ones
        groups.clear();
        // Contents are replaced in place because the adapter reads this same list object.
        groups.addAll(groupData);
        // refresh the list
        adapter.notifyDataSetChanged();

        // expand every group
        for (int i = 0; i < groups.size(); i++) {
            // Every loaded group is expanded, since the group rows show no indicator for toggling
            // them.
            ExpandableListView expandableListView = (ExpandableListView) listView.getListView();
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        groups.clear();
    }
}
