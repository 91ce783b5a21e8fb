/*
 * Lets the user pick apps for a trigger condition. It copies the given BatteryInfo, remembers the
 * package names in its entries, and shows a multi-choice list behind a loading screen until
 * setData supplies the installed apps. refreshList then preselects the remembered packages and
 * sorts the list, and getResult rebuilds the entries from whatever is selected at the time.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryInfoBuilder;
import com.zenralix.security.service.battery.data.BatteryItem;
import com.zenralix.security.ui.battery.AppInfoComparator;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class TriggerConditionAppSelectView extends AbsTriggerConditionView {
    private BatteryInfoBuilder builder;
    BaseAdapter adapter;
    List installedApks;
    ListViewEx listview;
    /**
     * Package names from the condition as it was passed in; used only to preselect rows when the
     * app list arrives.
     */
    private HashSet originalPkgs;

    public TriggerConditionAppSelectView(Context context, BatteryInfo battery, LoaderManager loaderManager) {
        super(context);
        builder = BatteryInfo.newBuilder();
        originalPkgs = new HashSet();
        installedApks = new ArrayList();
        builder.mergeFrom(battery);
        listview = new ListViewEx(context);
        addView(listview, new LinearLayout.LayoutParams(-1, -1));       
        if(builder.getEntriesCount() > 0) {
	        for (BatteryItem pkg : (List<BatteryItem>) builder.getEntriesList()) {
				originalPkgs.add(pkg.getName());
			}
        }
		adapter = new AppSelectAdapter(this);
		listview.setAdapter(adapter);
		listview.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.getListView().setOnItemClickListener(new AppSelectItemClickListener(this));
		listview.showLoadingScreen();
        // getLoader returns only a loader that is already initialized, so loader 99 must have been
        // set up by the caller.
        if(loaderManager != null)
            loaderManager.getLoader(99).startLoading();
    }

    private void refreshList() {
        listview.hideLoadingScreen();
        // Preselect the packages the rule already contains
        for (Object next : installedApks) {
            AppPackageFile appFile = (AppPackageFile)next;
            if (originalPkgs.contains(appFile.getPackageName())) {
                appFile.setSelected(true);
            }
        }
        Collections.sort(installedApks, new AppInfoComparator());
        adapter.notifyDataSetChanged();
    }

    @Override
    public BatteryInfo getResult() {
    	// Until apps are loaded, the copied condition is returned unchanged rather than as an
    	// empty selection.
    	if( installedApks == null || installedApks.size() == 0 ) return builder.build();
        // After clearAll, the entries are rebuilt in sorted list order from the selected apps,
        // each with its label and package name.
        builder.clearAll();
        for (Object next : installedApks) {
	        AppPackageFile appFile = (AppPackageFile)next;
	        if (appFile.isSelected()) {
	        	BatteryItem pkg = BatteryItem.newBuilder().setLabel(appFile.getLabel().toString()).setName(appFile.getPackageName()).build();
	        	builder.addEntries(pkg);
	        }
        }
        return builder.build();
    }

    @Override
    public void setData(List list) {
        // A null list empties the app list and shows the loading screen again, so getResult then
        // returns the builder as it last stood.
        installedApks.clear();
        if(list != null) {
	        installedApks.addAll(list);        
	        refreshList();
        } else {
            listview.showLoadingScreen();
        }
    }
    
}
