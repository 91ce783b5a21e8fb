/*
 * Wraps an inner ListView and tracks, in expand mode, a single row's expanded state as a
 * (position, expanded) pair. toggleExpand walks the visible ListItemEx children, collapsing the
 * previously expanded row and expanding the requested one, while isItemExpanded reports the
 * recorded state. All three stateful methods act only while expand mode is on.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewEx extends AbsListViewContainer
{
	private boolean mExpandMode = false;

	/**
	 * Pair of adapter position and expanded flag; null means no row is recorded.
	 */
	private Pair expandState;

	public ListViewEx(Context context)
	{
		super(context);
	}

	public ListViewEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ListViewEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Drops the recorded state and notifies a BaseAdapter so rows rebind without it.
	 */
	public void clearExpandState()
	{
		if (mExpandMode && (expandState != null) && (getListView() != null))
		{
			expandState = null;
			ListAdapter adapter = getListView().getAdapter();
			if ((adapter != null) && (adapter instanceof BaseAdapter))
			{
				((BaseAdapter) (adapter)).notifyDataSetChanged();
			}
		}
	}

	@Override
	protected ListView inflateInnerView(LayoutInflater inflater)
	{
		// Plain ListView with scrollbars overlaid outside the padding and no vertical fading edge.
		ListView inner = new ListView(mContext);
		inner.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		inner.setVerticalFadingEdgeEnabled(false);
		isInEditMode();
		return inner;
	}

	public boolean isItemExpanded(int index)
	{
		if (mExpandMode && (expandState != null))
		{
			if ((((Integer) expandState.first).intValue() == index))
				return (((Boolean) expandState.second).booleanValue());
		}
		return false;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		getListView().setAdapter(adapter);
	}

	public void setExpandMode(boolean expandMode)
	{
		mExpandMode = expandMode;
	}

	/**
	 * If index is the expanded row it collapses, recording (index,false); otherwise, e.g. with 3
	 * expanded and index 5, row 3 collapses and 5 expands, ending at (5,true).
	 */
	public void toggleExpand(int index)
	{
		if (mExpandMode && (getListView() != null))
		{
			int prevExpand = -1;
			if ((expandState != null) && ((Boolean) expandState.second).booleanValue())
			{
				prevExpand = (Integer) expandState.first;
			}
			// Cleared first so only rows visible now can set it; if neither row is on screen it
			// stays null.
			expandState = null;

			for (int i = 0; i < getListView().getChildCount(); i++)
			{
				View child = getListView().getChildAt(i);
				if (child instanceof ListItemEx)
				{
					int childIndex = getListView().getPositionForView(child);
					if (childIndex == prevExpand)
					{
						((ListItemEx) (child)).showExpandView(false);
						// An expanded row found earlier in the loop keeps precedence over the
						// collapsed record.
						if (expandState == null)
						{
							expandState = new Pair(childIndex, false);
						}
					}
					else if (childIndex == index)
					{
						((ListItemEx) (child)).showExpandView(true);
						expandState = new Pair(childIndex, true);
					}
				}
			}
		}
	}
}
