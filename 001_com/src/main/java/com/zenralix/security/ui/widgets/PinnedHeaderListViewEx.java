/*
 * Wraps a PinnedHeaderListView and tracks at most one expanded row while expand mode is on.
 * expandState pairs the row's group and child positions with a flag for whether the row is
 * expanded. setItemExpanded updates it by walking the visible ListItemEx children. isItemExpanded
 * lets an adapter restore that state when rows are rebound, and clearExpandState forgets it and
 * forces a rebind. With expand mode off, every method that reads or writes the state returns
 * early.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.zenralix.security.utility.AppGroup;

public class PinnedHeaderListViewEx extends AbsListViewContainer {

	private boolean		mExpandMode	= false;

	/**
	 * first holds an AppGroup of group and child positions, and second holds a Boolean expanded
	 * flag; null means nothing is recorded.
	 */
	private Pair expandState;

	public PinnedHeaderListViewEx(Context context) {
		super(context);
	}

	public PinnedHeaderListViewEx(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public PinnedHeaderListViewEx(Context context, AttributeSet attributeset, int defStyleAttr) {
		super(context, attributeset, defStyleAttr);
	}

	public void clearExpandState() {
        if (!mExpandMode) return;
        if (expandState == null) return;
        if (getListView() == null) return;
        expandState = null;
        // Notifying the adapter makes the visible rows rebind, so they drop any expanded look once
        // isItemExpanded answers false.
        ListAdapter listadapter = ((PinnedHeaderListView) getListView()).getAdapter();
        if (listadapter == null) return;
        if (listadapter instanceof BaseAdapter)
            ((BaseAdapter) listadapter).notifyDataSetChanged();
    }

    @Override
    protected PinnedHeaderListView inflateInnerView(LayoutInflater layoutinflater) {
        PinnedHeaderListView window = new PinnedHeaderListView(mContext);
        window.setScrollBarStyle(33554432);
        window.setVerticalFadingEdgeEnabled(false);
        return window;
    }
	
    public boolean isItemExpanded(int groupPosition, int childPostion) {
        if (!mExpandMode) return false;
        if (expandState == null) return false;
        // A match on both positions returns the stored flag, so a row recorded as collapsed still
        // reports false.
        if (((Integer) ((AppGroup) expandState.first).first).intValue() == groupPosition && 
        	((Integer) ((AppGroup) expandState.first).second).intValue() == childPostion) {
        	return (Boolean)expandState.second;
        }
        return false;
    }

    public void setAdapter(ListAdapter listadapter) {
        ((PinnedHeaderListView) getListView()).setAdapter(listadapter);
    }

    public void setExpandMode(boolean flag) {
        mExpandMode = flag;
    }
    
    public void setItemExpanded(int groupPosition, int childPosition) {
        if (!mExpandMode) return;
        if (getListView() == null) return;
        AppGroup sectionposition = new AppGroup(groupPosition, childPosition);
        // Holds the position of the row that was expanded before this call, if any, so it can be
        // collapsed.
        AppGroup sectionposition1 = null;
        if (expandState != null && ((Boolean)expandState.second).booleanValue()) 
        	sectionposition1 = (AppGroup)expandState.first;
        expandState = null;
        for (int i = 0; i < ((PinnedHeaderListView) getListView()).getChildCount(); i++) {
        	View view = ((PinnedHeaderListView) getListView()).getChildAt(i);
            if (view instanceof ListItemEx) {
                AppGroup sectionposition2 = ((PinnedHeaderListView) getListView()).getSectionPositionForView(view);
                // The collapse branch wins when the requested row is the one already open, so
                // calling this twice on the same row shuts it and stores (row, false).
                if (sectionposition1 != null && sectionposition2.equals(sectionposition1)) {
                	((ListItemEx) view).showExpandView(false);
                    if (expandState == null)
                        expandState = new Pair(sectionposition2, false);
                } else if (sectionposition2.equals(sectionposition)) {
                	((ListItemEx) view).showExpandView(true);
                    // Only rows currently on screen are checked, so if the requested row is off
                    // screen no expanded state is stored.
                    expandState = new Pair(sectionposition2, true);
                }
            }
        }
        
    }
}
