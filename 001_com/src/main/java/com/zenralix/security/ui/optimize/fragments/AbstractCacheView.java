/*
 * Base layout for the cache list. It holds two item lists, system cache and SD cache, shown
 * through an expandable adapter inside a bottom bar with a select-all toggle and a clear tab. The
 * loading screen stays until both setSysCache and setSDCache have been called, even with null.
 * After that, each refresh expands all groups and relabels the clear tab with the number of
 * checked items. The largest item size in each list is recorded, and getCacheList and getPkgList
 * pull per-item fields for subclasses implementing onClearCache.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractCacheView extends LinearLayout {
	
    /**
     * Largest size among the system-cache items, reset only when setSysCache receives a non-null
     * list.
     */
    long maxCacheSize = 0L;
    private long maxFileSize = 0L;
    /**
     * Set once the matching setter has run. Both must be true before the list leaves the loading
     * state.
     */
    private boolean sysCacheSetted;
    private boolean sdCacheSetted;
    List listSysCache;
    List listSDCache;
 
    CacheExpandableAdapter listAdapter;
    
    private StateIndicatorView action;
    private BottomBarView bottomBar;
    private ExpandableListViewEx listViewex;

	public AbstractCacheView(Context context) {
		super(context);
		sdCacheSetted = false;
        sysCacheSetted = false;
        listSDCache = new ArrayList();
        listSysCache = new ArrayList();
        listAdapter = new CacheExpandableAdapter(this, (byte)0);
        listViewex = new ExpandableListViewEx(context);
        listViewex.setEmptyText(0x7f080715);
        listViewex.showLoadingScreen();
        listViewex.setAdapter(listAdapter);
        ((ExpandableListView)listViewex.getListView()).setOnChildClickListener(new CacheChildClickListener(this));
        bottomBar = new BottomBarView(context);
        bottomBar.setContentView(listViewex);
        action = bottomBar.newTab();
        bottomBar.showToggle();
        bottomBar.setOnToggleListener(new CacheSelectAllListener(this));
        action.setActionListener(new CacheClearListener(this));
        action.setState(3);
        action.setLabel(context.getString(0x7f080707));
        bottomBar.addTab(action);
        addView(bottomBar.getRootView(), new android.widget.LinearLayout.LayoutParams(-1, -1));
        setOrientation(1);
        // Both lists are empty at this point, so this hides the bar until data arrives.
        updateBottomBar();
	}

	private void updateBottomBar()
    {
        int i = 0;
        // With no items at all, the bar is hidden and the label is left unchanged.
        if(listSDCache.size() + listSysCache.size() == 0)
        {
            bottomBar.hideBarAnimated();
            return;
        }
        bottomBar.showBar();
        Iterator iterator = listSDCache.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            if(((RubbishItem)iterator.next()).checked)
                i++;
        } while(true);
        for(Iterator iterator1 = listSysCache.iterator(); iterator1.hasNext();)
        {
            RubbishItem rubbishitem = (RubbishItem)iterator1.next();
            if(rubbishitem.checked)
                i++;
        }

        // For example, three checked system items and one checked SD item give a count of 4.
        action.setLabel(getContext().getString(0x7f08070e, new Object[] {
            Integer.valueOf(i)
        }));
    }

    public void clearSelected()
    {
        // Walks each list from the end so that removing index i does not shift the items still to
        // be checked. For example, removing index 3 of 5 leaves indices 0–2 in place.
        int i = listSysCache.size() - 1;
        RubbishItem rubbishitem;
        for(; i >= 0; i--)
        {
            rubbishitem = (RubbishItem)listSysCache.get(i);
            if(rubbishitem.checked)
                listSysCache.remove(i);
        }

        for(int j = listSDCache.size() - 1; j >= 0; j--)
        {
            rubbishitem = (RubbishItem)listSDCache.get(j);
            if(rubbishitem.checked)
                listSDCache.remove(j);
        }

        notifyDataSetChanged();
    }

    protected List getCacheList(List list)
    {
        ArrayList arraylist = new ArrayList();
        // Returns a new list in the same order as the input. An empty input gives an empty list.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(((RubbishItem)iterator.next()).scanResult));
        return arraylist;
    }

    protected List getPkgList(List list)
    {
        ArrayList arraylist = new ArrayList();
        for(Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(((RubbishItem)iterator.next()).pkgName));
        return arraylist;
    }

    protected abstract void onClearCache(List list, List list1);

    protected void notifyDataSetChanged()
    {
        // Until both sources have reported, refreshes do nothing, so an early clearSelected or a
        // single setter call keeps the loading screen up.
        if(sdCacheSetted && sysCacheSetted)
        {
            listViewex.hideLoadingScreen();
            listAdapter.notifyDataSetChanged();
            for(int i = 0; i < listAdapter.getGroupCount(); i++)
                ((ExpandableListView)listViewex.getListView()).expandGroup(i);

            updateBottomBar();
        }
    }

    public void setSDCache(List list)
    {
        sdCacheSetted = true;
        // A null list still counts as reported and just leaves the SD list empty. maxFileSize then
        // keeps its previous value.
        listSDCache.clear();
        if(list != null)
        {
            listSDCache.addAll(list);
            maxFileSize = 0L;
            RubbishItem rubbishitem;
            for(Iterator iterator1 = listSDCache.iterator(); iterator1.hasNext(); maxFileSize = Math.max(maxFileSize, rubbishitem.size))
                rubbishitem = (RubbishItem)iterator1.next();

        }
        notifyDataSetChanged();
    }

    public void setSysCache(List list)
    {
        sysCacheSetted = true;
        listSysCache.clear();
        if(list != null)
        {
            listSysCache.addAll(list);
            maxCacheSize = 0L;
            RubbishItem rubbishitem;
            for(Iterator iterator = listSysCache.iterator(); iterator.hasNext(); maxCacheSize = Math.max(maxCacheSize, rubbishitem.size))
                rubbishitem = (RubbishItem)iterator.next();

            // Only the system list is sorted, after its maximum is taken. The SD list keeps the
            // order it was given.
            Collections.sort(listSysCache, new CacheSizeComparator());
        }
        notifyDataSetChanged();
    }
}
