/*
 * Pages for choosing more exceptions to a rule. setData builds a first page that lists only the
 * exception kinds not yet fixed by the condition or the exception: time period, charger, screen
 * and running apps. It also builds sub lists for the charger and screen choices and fills an app
 * list, loading apps through the loader manager when none are given. Listener and adapter objects
 * built with this view move between pages and record choices. getResult and getCheckedApks hand
 * the edited builder and the checked-app map back to the caller.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryItem;
import com.zenralix.security.service.battery.data.TriggerBuilder;
import com.zenralix.security.ui.widgets.EntryScrollView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TriggerExceptionItems extends ViewPager {
    /**
     * These index values are passed as item ids when entries are appended to the first page.
     */
    private static final int Exception_Index_Screen = 2;
    private static final int Exception_Index_Charger = 1;
    private static final int Exception_Index_TimePeriod = 0;
    private static final int Exception_Index_Running = 3;
    TriggerBuilder exception;
    EntryScrollView entry;
    EntryScrollView batterySubView;
    EntryScrollView screenSubView;
    HashMap checkedApksMap;
    ListViewEx applist;
    List allApks = new ArrayList();
    View firstView;
    LinearLayout secondView;
    LinearLayout subview;
    BaseAdapter appListAdapter;
    LoaderManager loaderManager;
    int tmpBatteryMode = 1;
    int tmpScreenMode = 1;
    int pageCnt = 1;

    public TriggerExceptionItems(Context context, LoaderManager loaderManager) {
        super(context);
        this.loaderManager = loaderManager;
        entry = new EntryScrollView(getContext());
        firstView = entry;
        secondView = (LinearLayout) LayoutInflater.from(context).inflate(
            R.layout.bm_trigger_exceptions,
            null);
        secondView.findViewById(R.id.bm_trigger_exceptions_header_back).setOnClickListener(
            new ExceptionBackClickListener(this));
        subview = (LinearLayout) secondView.findViewById(R.id.bm_trigger_exceptions_subview);
        applist = new ListViewEx(getContext());
        // Multiple choice lets several apps be checked. The list shows its loading screen until
        // setData receives apps.
        applist.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        applist.getListView().setOnItemClickListener(new AppListItemClickListener(this));
        applist.showLoadingScreen();
        appListAdapter = new AppListAdapter(this);
        applist.setAdapter(appListAdapter);
        entry.setOnItemClickObserver(new ExceptionPageCallback(this));
        ExceptionPagerAdapter pager = new ExceptionPagerAdapter(this);
        setAdapter(pager);
        setOnPageChangeListener(new ExceptionPageChangeListener(this));
    }

    public HashMap getCheckedApks() {
        return checkedApksMap;
    }

    public TriggerBuilder getResult() {
        return exception;
    }

    public void setData(
                        TriggerBuilder exception,
                        BatteryInfo condition,
                        List apks,
                        HashMap checkedApks) {
        this.exception = exception;
        this.checkedApksMap = checkedApks;
        // A null exception or condition is replaced by a fresh empty one, so the has-checks below
        // need no null tests.
        if (this.exception == null) {
            this.exception = BatteryHistory.newBuilder();
        }
        if (condition == null) {
            condition = BatteryInfo.newBuilder().build();
        }
        // Cleared on every call, so repeated calls rebuild the app list instead of adding to it.
        allApks.clear();

        // entry is null after an earlier call found nothing to list, so it is recreated with its
        // click observer before reuse.
        if (entry == null) {
            entry = new EntryScrollView(getContext());
            entry.setOnItemClickObserver(new ExceptionPageCallback(this));
        }
        entry.clear();
        firstView = entry;
        // The time period entry appears only when the exception has neither a start nor an end
        // time.
        if (!this.exception.hasStartTime() && !this.exception.hasEndTime()) {
            //add time period
            entry.append(
                Exception_Index_TimePeriod,
                R.string.bm_rule_exception_timespan_title,
                true,
                false);
        }
        // add charger if not set
        if (!condition.hasVoltage() && !this.exception.hasType()
            && !condition.hasTemperature()) {
            // Reached only when the condition has no voltage or temperature and the exception has
            // no type; the sub list offers id 0 for the battery-on text and id 1 for the
            // battery-off text.
            entry.append(Exception_Index_Charger, R.string.bm_rule_exception_mode_title, true, true);
            batterySubView = new EntryScrollView(getContext());
            batterySubView.append(0, R.string.bm_action_battery_on_desc, false, false);
            batterySubView.append(1, R.string.bm_action_battery_off_desc, false, false);
            batterySubView.setOnItemClickObserver(new BatteryModeSelectListener(this));
        }

        // add screen if not set
        if (!condition.hasScale() && !this.exception.hasMode()) {
            // Reached only when neither the condition's scale nor the exception's mode is set;
            // here id 0 is the screen-off text and id 1 the screen-on text, the reverse order of
            // the charger list.
            entry.append(Exception_Index_Screen, R.string.bm_rule_exception_mode_screen_title,
                true, true);
            screenSubView = new EntryScrollView(getContext());
            screenSubView.append(0, R.string.bm_action_screen_off_desc, false, false);
            screenSubView.append(1, R.string.bm_action_screen_on_desc, false, false);
            screenSubView.setOnItemClickObserver(new ScreenModeSelectListener(this));
        }


        //add more exceptions, maybe more than one item
        if (apks == null) {
            // A null list means apps are not loaded yet, so loader 99 is started and the loading
            // screen stays.
            loaderManager.getLoader(99).startLoading();
        } else {
            applist.hideLoadingScreen();
            // Apps are copied into allApks only when the condition lists no entries, and packages
            // found in the set are skipped.
            if (condition.getEntriesCount() == 0) {
                applist.hideLoadingScreen();
                HashSet set = new HashSet();
                if (condition != null && condition.getEntriesCount() > 0) {
                    for (BatteryItem i : (List<BatteryItem>) condition.getEntriesList()) {
                        set.add(i.getName());
                    }
                }
                for (AppPackageFile app : (List<AppPackageFile>) apks) {
                    if (!set.contains(app.getPackageName())) {
                        allApks.add(app);
                    }
                }
            }
        }
        // With no entry added, the app list becomes the first page with its no-app text and entry
        // is dropped. Otherwise a running-apps entry is appended, but only when the condition
        // lists no entries.
        if (entry.size() == 0) {
            entry = null;
            firstView = applist;
            applist.setEmptyText(R.string.bm_rule_exception_no_app_text);
        } else if (condition.getEntriesCount() == 0) {
            entry.append(
                Exception_Index_Running,
                R.string.bm_rule_exception_running_title,
                true,
                true);
        }
    }


}
