/*
 * Base layout for the residual-file list: a single list of rubbish items in a plain list view
 * inside a bottom bar with a select-all toggle and a clear tab. setData copies, sorts and measures
 * the items, and clearSelected removes the checked ones. Each refresh relabels the clear tab with
 * the checked count, hides the loading screen and updates the adapter. Subclasses implement
 * onClearCache to do the clearing.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;
import android.widget.LinearLayout;

import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractResidualView extends LinearLayout {
	 /**
	  * Largest item size from the last non-null setData call, and 0 until then.
	  */
	 long maxSize;
	
     List listDatas;
     
     ResidualAdapter listAdapter;
     private StateIndicatorView action;
     private BottomBarView bottomBar;
     private ListViewEx listViewex;
     
	public AbstractResidualView(Context context) {
		super(context);
		maxSize = 0L;
		listDatas = new ArrayList();
        listAdapter = new ResidualAdapter(this, (byte)0);
        listViewex = new ListViewEx(context);
        listViewex.setAdapter(listAdapter);
        listViewex.setEmptyText(0x7f080716);
        listViewex.showLoadingScreen();
        listViewex.getListView().setOnItemClickListener(new ResidualItemClickListener(this));
        bottomBar = new BottomBarView(getContext());
        bottomBar.setContentView(listViewex);
        action = bottomBar.newTab();
        bottomBar.showToggle();
        bottomBar.setOnToggleListener(new ResidualSelectAllListener(this));
        action.setActionListener(new ResidualClearListener(this));
        action.setState(3);
        action.setLabel(getContext().getString(0x7f080707));
        bottomBar.addTab(action);
        // The list is empty here, so the bar starts hidden.
        updateBottomBar();
        addView(bottomBar.getRootView(), new android.widget.LinearLayout.LayoutParams(-1, -1));
	}
	
	/**
	 * No readiness check applies here, so the first call ends the loading screen even when the
	 * list is empty.
	 */
	final void notifyDataSetChanged()
    {
        updateBottomBar();
        if(listViewex != null)
            listViewex.hideLoadingScreen();
        if(listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    private void updateBottomBar()
    {
        int i = 0;
        for(Iterator iterator = listDatas.iterator(); iterator.hasNext();)
        {
            RubbishItem rubbishitem = (RubbishItem)iterator.next();
            if(rubbishitem.checked)
                i++;
        }

        action.setLabel(getContext().getString(0x7f08070e, new Object[] {
            Integer.valueOf(i)
        }));
        // The label is updated first, even for an empty list. The bar is then hidden, or animated
        // in when any item exists.
        if(listDatas.size() == 0)
            bottomBar.hideBarAnimated();
        else
            bottomBar.animateShow();
    }

    protected abstract void onClearCache(List list);

    public void clearSelected()
    {
        // Iterates backwards so that removal by index does not skip the item that slides into the
        // freed slot.
        for(int i = listDatas.size() - 1; i >= 0; i--)
        {
            RubbishItem rubbishitem = (RubbishItem)listDatas.get(i);
            if(rubbishitem.checked)
                listDatas.remove(i);
        }

        notifyDataSetChanged();
    }

    public void setData(List list)
    {
        // Items are sorted before the maximum is taken, and maxSize is left unchanged when the
        // argument is null. A null argument still ends the loading screen through the refresh.
        if(listDatas == null)
            listDatas = new ArrayList();
        listDatas.clear();
        if(list != null)
        {
            listDatas.addAll(list);
            Collections.sort(listDatas, new ResidualSizeComparator());
            maxSize = 0L;
            RubbishItem rubbishitem;
            for(Iterator iterator1 = listDatas.iterator(); iterator1.hasNext(); maxSize = Math.max(maxSize, rubbishitem.size))
                rubbishitem = (RubbishItem)iterator1.next();

        }
        notifyDataSetChanged();
    }
}
