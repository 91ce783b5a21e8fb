/*
 * Base layout for the auto-start blocking list: an expandable list with two groups inside a bottom
 * bar, plus a set of package names read from ProcessScanner's groups. Data arrives through setData
 * or addData, which put each item into group 0 or group 1 by its blocked flag.
 * notifyDataSetChanged then hides the loading screen and expands every group. Subclasses supply
 * the empty text and whether the view starts in locking mode, which adds an unlock tab to the bar.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractAutoBlockView extends LinearLayout
{

    private StateIndicatorView action;
    private ExpandableListViewEx listViewex;
    BlockedAppStore autoBlockAction;
    private AutoBlockExpandableAdapter listAdapter;
    List listDatas;
    BottomBarView bottomBar;
    boolean isLocking;
    int colorRed;
    int colorGrey;
    /**
     * Package names from every ProcessScanner group, filled once in the constructor.
     */
    HashSet mAppWidgetProviders;
    OnClickListener onUnblockClickListener;
    OnClickListener onBlockClickListener;

    /**
     * Both abstract methods are called from this constructor, before the subclass's own fields are
     * initialized, so implementations must not depend on those fields.
     */
    protected abstract String getEmptyText();

    protected abstract boolean isInitLocking();

    public AbstractAutoBlockView(Context context)
    {
        super(context);
        mAppWidgetProviders = new HashSet();
        isLocking = false;
        onUnblockClickListener = new AutoBlockUnblockClickListener(this);
        onBlockClickListener = new AutoBlockBlockClickListener(this);
        colorRed = getResources().getColor(0x7f0b0010);
        colorGrey = getResources().getColor(0x7f0b006a);
        listViewex = new ExpandableListViewEx(context);
        bottomBar = new BottomBarView(context);
        bottomBar.setContentView(listViewex);
        listAdapter = new AutoBlockExpandableAdapter(this);
        listViewex.setAdapter(listAdapter);
        listViewex.setEmptyScreen(getEmptyText());
        // listDatas has no initializer, so on construction the loading screen is shown and the two
        // empty groups exist before any data arrives.
        if(listDatas == null)
        {
            listViewex.showLoadingScreen();
            initListData();
        }
        listAdapter.notifyDataSetChanged();
        autoBlockAction = new BlockedAppStore(context);
        new ProcessScanner(context);
        String as[];
        // Any exception while reading the groups is swallowed, leaving the set with whatever was
        // added before it. Groups that map to null are skipped.
        try
        {
            as = ProcessScanner.getGroupNames();
            Map map = ProcessScanner.getGroups();
            String as1[] = as;
            int i = as1.length;
            for(int j = 0; j < i; j++)
            {
                String s = as1[j];
                ArrayList arraylist = (ArrayList)map.get(s);
                if(arraylist != null)
                {
                    Iterator iterator = arraylist.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        String s1 = (String)iterator.next();
                        mAppWidgetProviders.add(s1);
                    } while(true);
                }
            }

        }
        catch(Exception exception) { }
        isLocking = isInitLocking();
        // In locking mode, a single tab wired to AutoBlockUnlockListener is added and the bar is
        // shown. Otherwise the bar gets no tab here.
        if(isLocking)
        {
            action = bottomBar.newTab();
            action.setActionListener(new AutoBlockUnlockListener(this));
            action.setState(3);
            action.setLabel(context.getString(0x7f0806fc));
            bottomBar.addTab(action);
            bottomBar.showBar();
            
        }
        addView(bottomBar.getRootView(), new android.widget.LinearLayout.LayoutParams(-1, -1));
        setOrientation(1);
    }

    private void initListData()
    {
        if(listDatas == null)
            listDatas = new ArrayList();
        // Creates the groups only when the list is empty, so repeated calls keep existing data.
        // Group 0 holds unblocked items and group 1 holds blocked ones.
        if(listDatas.size() == 0)
        {
            listDatas.add(new AppGroup(getContext().getString(0x7f08027c), new ArrayList()));
            listDatas.add(new AppGroup(getContext().getString(0x7f08027d), new ArrayList()));
        }
    }

    public void addData(PackageInfoItem packageinfoitem)
    {
        initListData();
        if(packageinfoitem.blocked)
            ((List)((AppGroup)listDatas.get(1)).second).add(packageinfoitem);
        else
            ((List)((AppGroup)listDatas.get(0)).second).add(packageinfoitem);
    }

    public void notifyDataSetChanged()
    {
        if(listAdapter != null)
            listAdapter.notifyDataSetChanged();
        if(listViewex != null)
        {
            listViewex.hideLoadingScreen();
            // Expands every group so both sections are open after each refresh.
            for(int i = 0; i < listDatas.size(); i++)
                ((ExpandableListView)listViewex.getListView()).expandGroup(i);

        }
    }

    public void setData(List list)
    {
        // Empties the inner lists before dropping the groups. A null argument then leaves no
        // groups, and the refresh expands none. A non-null list rebuilds both groups and sends
        // each item through addData.
        if(listDatas != null && listDatas.size() > 0)
        {
            ((List)((AppGroup)listDatas.get(0)).second).clear();
            ((List)((AppGroup)listDatas.get(1)).second).clear();
            listDatas.clear();
        }
        if(list != null)
        {
            initListData();
            PackageInfoItem packageinfoitem;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); addData(packageinfoitem))
                packageinfoitem = (PackageInfoItem)iterator.next();

            
        }
        notifyDataSetChanged();
    }
}
